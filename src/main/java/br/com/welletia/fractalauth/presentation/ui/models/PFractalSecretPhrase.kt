/*
 * Presentation secret phrase that implements Parcelable by hand, writing and reading its two
 * fields in a fixed order.
 */
package br.com.welletia.fractalauth.presentation.ui.models

import android.os.Parcel
import android.os.Parcelable

data class PFractalSecretPhrase(
    val id: Int, val description: String
) : Parcelable {

    /**
     * Returns only the description, so anything that renders this object through toString shows
     * the phrase text.
     */
    override fun toString(): String {
        return description
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<PFractalSecretPhrase> {
        /**
         * Reads the id first and then the description, the same order writeToParcel writes them;
         * the !! throws if the string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): PFractalSecretPhrase {
            return PFractalSecretPhrase(
                id = parcel.readInt(),
                description = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PFractalSecretPhrase?> {
            return arrayOfNulls(size)
        }
    }


}
