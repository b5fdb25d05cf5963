/*
 * Carries whether a participation exists, plus its answer sheets, between Android components as a
 * Parcelable. The sheets are written as a count followed by each sheet's own parcel data, and read
 * back in the same sequence.
 */
package br.com.welletia.olympiads.ui.models

import android.os.Parcel
import android.os.Parcelable

class PParticipationResult(
    val hasParticipation: Boolean,
    val answerSheets: List<PAnswerSheet>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasParticipation) 1 else 0)
        // The count must come before the sheets so createFromParcel knows how many PAnswerSheet
        // records to read; with zero, no sheet data follows.
        parcel.writeInt(answerSheets.size)
        for (sheet in answerSheets) {
            sheet.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PParticipationResult> {
        override fun createFromParcel(parcel: Parcel): PParticipationResult {
            val hasParticipation = parcel.readInt() != 0
            val sheetsSize = parcel.readInt()
            val answerSheets = ArrayList<PAnswerSheet>(sheetsSize)
            repeat(sheetsSize) {
                answerSheets.add(PAnswerSheet.CREATOR.createFromParcel(parcel))
            }

            return PParticipationResult(
                hasParticipation = hasParticipation,
                answerSheets = answerSheets
            )
        }

        override fun newArray(size: Int): Array<PParticipationResult?> = arrayOfNulls(size)
    }
}
