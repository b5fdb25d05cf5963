/*
 * Holds one exam so it can be shown as a list item and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, because a
 * Parcel is read back by position, not by name.
 */
package br.com.welletia.olympiads.ui.models

import android.os.Parcel
import android.os.Parcelable
import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.exam.list.ExamListBinder

data class PExam(
    val id: Int,
    val description: String,
    val phase: Int,
    val period: String,
    val availableFrom: String,
    val availableTo: String,
    val kind: String,
    val status: PExamStatus,
    val questionIds: List<Int>,
    val isRankedUser: Boolean,
    val coverUrl: String,
    val surveyUrl: String,
    val phaseIsAvailable: Boolean = true
) : Listable, Parcelable {

    /**
     * Tags the item with the row type exposed by ExamListBinder.
     */
    override val type = ExamListBinder.type

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(description)
        dest.writeInt(phase)
        dest.writeString(period)
        dest.writeString(availableFrom)
        dest.writeString(availableTo)
        dest.writeString(kind)
        // Status is stored as its enum ordinal. Reordering or inserting PExamStatus constants
        // changes what a stored value decodes to: 1 means IN_PROGRESS only while it is the second
        // constant.
        dest.writeInt(status.ordinal)
        dest.writeIntArray(questionIds.toIntArray())
        dest.writeInt(if (isRankedUser) 1 else 0)
        dest.writeString(coverUrl)
        dest.writeString(surveyUrl)
        dest.writeInt(if (phaseIsAvailable) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null string becomes empty, a
     * null int array becomes an empty list, and a boolean is true only for the value 1.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString() ?: "",
        source.readInt(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        PExamStatus.values()[source.readInt()],
        source.createIntArray()?.toList() ?: emptyList<Int>(),
        source.readInt() == 1,
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt() == 1
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PExam> = object : Parcelable.Creator<PExam> {
            override fun createFromParcel(source: Parcel): PExam = PExam(source)
            override fun newArray(size: Int): Array<PExam?> = arrayOfNulls(size)
        }
    }
}
