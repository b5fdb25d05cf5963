/*
 * Builds the Gson-serialized body for patching an international user, with the id, type "users"
 * and attributes nested under data. The constructor picks one of three additional_data shapes:
 * document fields, a country, or an empty base object. taxpayer_number and phone are not passed,
 * so they are always sent as empty strings.
 */
package br.com.welletia.data.sources.user.pojo

import com.google.gson.annotations.SerializedName

/**
 * PatchInternationalUserPojo patch data transfer object
 */
class PatchInternationalUserPojo(
    userId: String,
    birthday: String?,
    gender: String?,
    country: String,
    citizenIdType: String?,
    citizenIdNumber: String?
) {
    @SerializedName("data")
    val data = Data(
        userId,
        attributes = Attributes(
            birthday,
            gender,
            additionalData = when {
                // Document data is chosen only when both the type and the number are non-blank,
                // which means the !! on the next line cannot fail. For example, a set type with a
                // blank number falls through to the country check.
                citizenIdType.isNullOrBlank().not() && citizenIdNumber.isNullOrBlank().not() ->
                    DocumentData(citizenIdType!!, citizenIdNumber!!)
                // If the country is also blank, the base AdditionalData is sent, with empty
                // mother_name and ci.
                country.isBlank().not() -> CountryData(country)
                else -> AdditionalData()
            }
        )
    )

    class Data(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String = "users",
        @SerializedName("attributes") val attributes: Attributes
    )

    class Attributes(
        @SerializedName("birthday") val birthday: String?,
        @SerializedName("gender") val gender: String?,
        @SerializedName("taxpayer_number") val taxPayerNumber: String = "",
        @SerializedName("phone") val phone: String = "",
        @SerializedName("additional_data") val additionalData: AdditionalData
    )

    open class AdditionalData(
        @SerializedName("mother_name") val motherName: String = "",
        @SerializedName("ci") val ci: String = ""
    )

    class CountryData(
        @SerializedName("country") val country: String = ""
    ) : AdditionalData()

    class DocumentData(
        @SerializedName("citizen_id_type") val citizenIdType: String = "",
        @SerializedName("citizen_id_number") val citizenIdNumber: String = ""
    ) : AdditionalData()
}
