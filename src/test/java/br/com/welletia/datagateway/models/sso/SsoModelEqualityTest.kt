/*
 * Pins the equality of DgRole and DgUser: copies that differ only in permissions, or only in
 * companyToken, userPhrase and roles, still compare equal and count as one entry in a set, so
 * equals and hashCode must leave those fields out.
 */
package br.com.welletia.datagateway.models.sso

import org.junit.Assert.assertEquals
import org.junit.Test

class SsoModelEqualityTest {

    @Test
    fun rolesEqualByIdAndNameAreOneSetEntry() {
        val role = DgRole(1, DgRole.ROLE_STUDENT)
        val withPermissions = role.copy(permissions = listOf(DgPermission(7, DgPermission.CAN_DO_ACTIVITIES)))
        assertEquals(role, withPermissions)
        assertEquals(1, setOf(role, withPermissions).size)
    }

    @Test
    fun usersEqualByTheirTextAreOneSetEntry() {
        val user = DgUser(id = 2, name = "Bruno", email = "bruno@example.com")
        val withMore = user.copy(companyToken = "abc", userPhrase = DgUserPhrase(3, "Frase"), roles = listOf(DgRole(1, DgRole.ROLE_STUDENT)))
        assertEquals(user, withMore)
        assertEquals(1, setOf(user, withMore).size)
    }
}
