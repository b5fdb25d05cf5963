/*
 * Holds a user phrase whose description is filled from the JSON key name, with equality and
 * hashing both based on id and description.
 */
package br.com.welletia.datagateway.models.sso

import com.google.gson.annotations.SerializedName

data class DgUserPhrase(

        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("name")
        val description: String? = ""

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DgUserPhrase) return false

        if (id != other.id) return false
        if (description != other.description) return false

        return true
    }

    /**
     * A null description adds 0, so id 5 with no description hashes to 31 * 5 = 155.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "DgUserPhrase(id=$id, description=$description)"
    }

}
