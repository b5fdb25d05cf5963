/*
 * Builds the Gson-serialized body for patching a user's profile, with the id, type "users" and
 * attributes nested under data. Address-related fields go into additional_data. The country
 * decides where the taxpayer number is placed.
 */
package br.com.welletia.data.sources.user.pojo

import br.com.welletia.domain.entities.edition.Country
import br.com.welletia.domain.helpers.isEsPy

import com.google.gson.annotations.SerializedName

/**
 * PatchUserPojo patch data transfer object
 */
class PatchUserPojo(
    country: Country?,
    userId: String,
    taxPayerNumber: String?,
    gender: String?,
    birthday: String?,
    phone: String?,
    specialTime: String?,
    motherName: String?,
    zipcode: String?,
    street: String?,
    number: String?,
    neighborhood: String?,
    complement: String?,
    city: String?,
    state: String?
) {
    @SerializedName("data")
    val data = Data(
        userId,
        attributes = Attributes(
            gender, birthday, phone, taxPayerNumber.takeIf { !country.isEsPy() },
            AdditionalData(
                specialTime, motherName, zipcode, street, complement,
                number, neighborhood, city, state, taxPayerNumber.takeIf { country.isEsPy() }
            )
        )
    )

    class Data(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String = "users",
        @SerializedName("attributes") val attributes: Attributes
    )

    class Attributes(
        @SerializedName("gender") val gender: String?,
        @SerializedName("birthday") val birthday: String?,
        @SerializedName("phone") val phone: String?,
        @SerializedName("taxpayer_number") val taxPayerNumber: String?,
        @SerializedName("additional_data") val additionalData: AdditionalData?
    )

    /**
     * The constructor call above never passes acceptedTerms, so every patch built there sends
     * accepted_terms as true.
     */
    class AdditionalData(
        @SerializedName("special_time") val specialTime: String? = null,
        @SerializedName("mother_name") val motherName: String? = null,
        @SerializedName("zipcode") val zipcode: String?,
        @SerializedName("street") val street: String?,
        @SerializedName("complement") val complement: String?,
        @SerializedName("number") val number: String?,
        @SerializedName("neighborhood") val neighborhood: String?,
        @SerializedName("city") val city: String?,
        @SerializedName("state") val state: String?,
        @SerializedName("ci") val ci: String?,
        @SerializedName("accepted_terms") val acceptedTerms: Boolean = true
    )
}
