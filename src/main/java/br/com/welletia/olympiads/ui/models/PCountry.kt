/*
 * Carries a country record through an Android Parcel: writeToParcel writes id, name and locale as
 * strings, then addressCountryId as an int, and CREATOR rebuilds the object by reading them back
 * in exactly that order.
 */
package br.com.welletia.olympiads.ui.models

import android.os.Parcel
import android.os.Parcelable

data class PCountry(val id: String, val name: String, val locale: String, val addressCountryId: Int) : Parcelable {

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(locale)
        parcel.writeInt(addressCountryId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PCountry> = object : Parcelable.Creator<PCountry> {
            override fun createFromParcel(parcel: Parcel) = PCountry(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
            )

            override fun newArray(size: Int): Array<PCountry?> {
                return arrayOfNulls(size)
            }
        }
    }
}
