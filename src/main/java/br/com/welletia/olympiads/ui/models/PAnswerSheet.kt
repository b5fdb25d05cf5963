/*
 * Carries one question's answer-sheet result across Android Parcels: its status, comments, the
 * user's chosen option and the correct option ids. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, because a Parcel is read back in sequence.
 */
package br.com.welletia.olympiads.ui.models

import android.os.Parcel
import android.os.Parcelable

class PAnswerSheet(
        val status: QuestionStatus,
        val questionId: Int,
        val comments: String?,
        val userSelectedOptionId: String?,
        val correctOptionIds: List<String>?
): Parcelable {

    enum class QuestionStatus {
        ACTIVE,
        CANCELLED,
        UNKNOWN
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status.name)
        out.writeInt(questionId)
        out.writeString(comments)
        out.writeString(userSelectedOptionId)
        // A null list is written as a marker that createStringArrayList reads back as null, so
        // correctOptionIds keeps its nullability after a round trip.
        out.writeStringList(correctOptionIds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PAnswerSheet> = object : Parcelable.Creator<PAnswerSheet> {
            // Reads the fields in the same order writeToParcel writes them
            override fun createFromParcel(source: Parcel): PAnswerSheet = PAnswerSheet(
                status = QuestionStatus.valueOf(source.readString()),
                questionId = source.readInt(),
                comments = source.readString(),
                userSelectedOptionId = source.readString(),
                correctOptionIds = source.createStringArrayList()
            )
            override fun newArray(size: Int): Array<PAnswerSheet?> = arrayOfNulls(size)
        }
    }
}
