/*
 * Wraps a single content string so it can be passed through Android Parcels.
 */
package br.com.welletia.olympiads.ui.models

import android.os.Parcel
import android.os.Parcelable

data class PVideo(val content: String) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out)
    { writeString(content) }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PVideo> {
        override fun createFromParcel(parcel: Parcel): PVideo {
            // Reads back the one string writeToParcel wrote, so adding a field needs a matching
            // write and read in the same order.
            return PVideo(parcel.readString())
        }

        override fun newArray(size: Int): Array<PVideo?> {
            return arrayOfNulls(size)
        }
    }
}
