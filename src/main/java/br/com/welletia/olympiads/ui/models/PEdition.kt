/*
 * Holds an edition with its exams, subscriptions, phases, videos and optional country, and passes
 * it through an Android Parcel. writeToParcel writes the simple fields in declaration order. Each
 * list is written as a count followed by one record per element. The nullable country sits behind
 * a presence flag. CREATOR reads the same sequence back, so any field added, removed or reordered
 * on one side must change on the other, or every later read shifts.
 */
package br.com.welletia.olympiads.ui.models

import android.os.Parcel
import android.os.Parcelable
import br.com.welletia.olympiads.ui.base.model.Listable
import br.com.welletia.olympiads.ui.edition.binders.EditionListBinder

data class PEdition(val id: String,
                    val description: String,
                    val year: Int,
                    val period: String,
                    val resultsDue: String,
                    val exams: List<PExam>,
                    val subscriptionStatus: PSubscriptionStatus,
                    val subscriptions: List<PSubscription>,
                    val coverUrl: String,
                    val phases: List<PPhase>,
                    val certificateAvailable: Boolean,
                    val videos: List<PVideo>,
                    val country: PCountry?
) : Listable, Parcelable {

    /**
     * Reports EditionListBinder's view type for this item.
     */
    override val type: Int
        get() = EditionListBinder.type

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(description)
            writeInt(year)
            writeString(period)
            writeString(resultsDue)

            // The size goes first so the reader knows how many exam records follow; an empty list
            // writes only 0.
            writeInt(exams.size)
            exams.forEach { it.writeToParcel(parcel, flags) }

            // Stored by enum name, so reading depends on valueOf finding a constant with exactly
            // that name.
            writeString(subscriptionStatus.name)

            writeInt(subscriptions.size)
            subscriptions.forEach { it.writeToParcel(parcel, flags) }

            writeString(coverUrl)

            writeInt(phases.size)
            phases.forEach { it.writeToParcel(parcel, flags) }

            // Written as 1 for true and 0 for false; the reader treats any nonzero value as true.
            writeInt(if (certificateAvailable) 1 else 0)

            writeInt(videos.size)
            videos.forEach { it.writeToParcel(parcel, flags) }

            // A 1 marker comes before a present country, and a single 0 stands for null.
            country?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PEdition> = object : Parcelable.Creator<PEdition> {
            override fun createFromParcel(parcel: Parcel): PEdition {
                return PEdition(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        ArrayList<PExam>().apply {
                            // repeat runs readInt() times, so a stored 2 reads two exam records
                            // before the status string.
                            repeat(parcel.readInt()) { add(PExam.CREATOR.createFromParcel(parcel)) }
                        },
                        PSubscriptionStatus.valueOf(parcel.readString()),
                        ArrayList<PSubscription>().apply {
                            repeat(parcel.readInt()) { add(PSubscription.CREATOR.createFromParcel(parcel)) }
                        },
                        parcel.readString(),
                        ArrayList<PPhase>().apply {
                            repeat(parcel.readInt()) { add(PPhase.CREATOR.createFromParcel(parcel)) }
                        },
                        parcel.readInt() != 0,
                        ArrayList<PVideo>().apply {
                            repeat(parcel.readInt()) { add(PVideo.CREATOR.createFromParcel(parcel)) }
                        },
                        if (parcel.readInt() != 0) {
                            PCountry.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        }
                )
            }

            override fun newArray(size: Int): Array<PEdition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
