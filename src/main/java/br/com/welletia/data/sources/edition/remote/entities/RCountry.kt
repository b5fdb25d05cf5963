/*
 * JSON:API resource typed "countries", reached from REdition through its countries relationship;
 * its constructor defaults the fields to empty strings and 0.
 */
package br.com.welletia.data.sources.edition.remote.entities

import br.com.welletia.data.entities.base.BaseRemote
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.SerializedName

@Type("countries")
class RCountry(
        @SerializedName("name") val name: String = "",
        @SerializedName("locale") val locale: String = "",
        @SerializedName("address_country_id") val addressCountryId: Int = 0) : BaseRemote()
