/*
 * Subscription record that can cross Android Parcels, with its category stored by enum name rather
 * than by categoryId.
 */
package br.com.welletia.olympiads.ui.models

import android.os.Parcel
import android.os.Parcelable

data class PSubscription(
        val registrableType: String,
        val confirmedAt: String?,
        val confirmationToken: String,
        val category: PSubscriptionCategory) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Strings are written in the order createFromParcel reads them, and confirmedAt may be
        // null.
        writeString(registrableType)
        writeString(confirmedAt)
        writeString(confirmationToken)
        writeString(category.name)
    }

    companion object CREATOR : Parcelable.Creator<PSubscription> {
        /**
         * valueOf throws IllegalArgumentException when the stored name matches no
         * PSubscriptionCategory constant, so renaming a constant breaks reading that name back.
         */
        override fun createFromParcel(parcel: Parcel): PSubscription = PSubscription(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                PSubscriptionCategory.valueOf(parcel.readString()))
        override fun newArray(size: Int): Array<PSubscription?> = arrayOfNulls(size)
    }
}
