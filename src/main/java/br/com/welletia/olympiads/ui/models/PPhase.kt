/*
 * Carries a phase number and its category names as one Parcelable value, so it can be passed
 * through Android Parcels.
 */
package br.com.welletia.olympiads.ui.models

import android.os.Parcel
import android.os.Parcelable

data class PPhase(val phase: Int, val categories: List<String>) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out)
    {
        // The Int goes first and the list second, the order createFromParcel reads them back, so
        // both must change together.
        writeInt(phase)
        writeStringList(categories)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PPhase> {
        override fun createFromParcel(parcel: Parcel): PPhase {
            return PPhase(
                    parcel.readInt(),
                    parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<PPhase?> {
            return arrayOfNulls(size)
        }
    }
}
