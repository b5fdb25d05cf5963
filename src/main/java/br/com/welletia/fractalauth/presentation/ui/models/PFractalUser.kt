/*
 * Parcelable presentation user that can be passed between Android components. writeToParcel and
 * createFromParcel must visit the thirteen fields in the same order and with matching types,
 * because a Parcel stores values by position and not by name. A field added later has to be
 * inserted at the same position in both methods.
 */
package br.com.welletia.fractalauth.presentation.ui.models

import android.os.Parcel
import android.os.Parcelable

data class PFractalUser(
    val id: Int,
    val fractalSsoId: Int,
    val fractalSsoToken: String,
    val fractalId: Int,
    val name: String,
    val email: String,
    val gender: String?,
    val birthday: String?,
    val photoUrl: String?,
    val secretPhrase: PFractalSecretPhrase?,
    val phone: String?,
    val taxPayerNumber: String?,
    val facebookUserId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(fractalSsoId)
        parcel.writeString(fractalSsoToken)
        parcel.writeInt(fractalId)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(gender)
        parcel.writeString(birthday)
        parcel.writeString(photoUrl)
        // The nested phrase is preceded by a flag int, 0 for null and 1 for present, because the
        // phrase's own writer cannot encode absence.
        if (secretPhrase == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writing into the same parcel appends the phrase's id and description inline, right
            // after the flag; createFromParcel reads them back with
            // PFractalSecretPhrase.createFromParcel.
            secretPhrase.writeToParcel(parcel, flags)
        }
        parcel.writeString(phone)
        parcel.writeString(taxPayerNumber)
        parcel.writeString(facebookUserId)
    }

    companion object CREATOR : Parcelable.Creator<PFractalUser> {

        /**
         * Arguments are positional and mirror the write order. The three !! reads for token, name
         * and email throw if those strings come back null.
         */
        override fun createFromParcel(parcel: Parcel) : PFractalUser {
            return PFractalUser(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt()==0) null else PFractalSecretPhrase.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PFractalUser>(size)

    }
}
