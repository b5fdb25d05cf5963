/*
 * Checks the validators in this package against fixed inputs: CPF numbers with or without
 * punctuation, phone numbers by digit count, and OlympiadUser.hasPendingInfo.
 */
package br.com.welletia.olympiads.ui.util

import br.com.welletia.domain.entities.session.OlympiadUser
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidatorExtensionsTest {

    @Test
    fun cpfIsCheckedByBothDigitsWhateverItsFormatting() {
        // Both check digits follow the usual CPF rule. 529982247 weighted 10 down to 2 sums to
        // 295, 295 mod 11 = 9, and 11 − 9 = 2. Appending that 2 and weighting 11 down to 2 gives
        // 347, 347 mod 11 = 6, and 11 − 6 = 5.
        assertTrue(isValidCpf("529.982.247-25"))
        assertTrue(isValidCpf("52998224725"))
        assertFalse(isValidCpf("529.982.247-35")) // wrong first check digit
        assertFalse(isValidCpf("529.982.247-26")) // wrong second check digit
        assertFalse(isValidCpf("111.111.111-11")) // one repeated digit
        assertFalse(isValidCpf("5299822472"))
        assertFalse(isValidCpf("5299822472a"))
    }

    @Test
    fun phoneNeedsTenOrElevenDigits() {
        assertTrue(isValidPhone("(11) 91234-5678"))
        assertTrue(isValidPhone("(11) 1234-5678"))
        assertFalse(isValidPhone("1234-5678"))
        assertFalse(isValidPhone("(11) 9123a-5678"))
    }

    @Test
    fun aValidGenderAndBirthdayLeaveNothingPending() {
        val user = OlympiadUser("7", 7, "Ana Souza", "ana@example.com", "female", "10/05/2008", "529.982.247-25", "(11) 91234-5678", null)
        assertFalse(user.hasPendingInfo())
        assertTrue(user.copy(gender = "F").hasPendingInfo())
        assertTrue(user.copy(birthday = " ").hasPendingInfo())
    }
}
