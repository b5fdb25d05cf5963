/*
 * Holds a role read from JSON with an id, a name and its permission list, and bases equality and
 * hashing on id and name only.
 */
package br.com.welletia.datagateway.models.sso

import com.google.gson.annotations.SerializedName

data class DgRole(

        @SerializedName("id")
        val id: Int? = 0,

        @SerializedName("name")
        val name: String? = "",

        @SerializedName("permissions")
        val permissions: List<DgPermission> = listOf()

) {

    companion object {

        const val ROLE_STUDENT = "student"
        const val ROLE_COMMENTATOR = "commentator"
        const val ROLE_TEACHER = "teacher"
        const val ROLE_PARENT = "parent"
        const val ROLE_STORE_MANAGER = "manager"

    }

    override fun toString(): String {
        return "DgRole(id=$id, name=$name)"
    }

    /**
     * Compares toString output, which leaves out permissions, so a role with id 1, name teacher
     * and three permissions equals one with id 1, name teacher and none.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is DgRole -> other.toString() == toString()
            else -> false
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

}
