package br.com.welletia.olympiads.ui.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidatorExtensionsTest {

    @Test
    fun cpfIsCheckedByBothDigitsWhateverItsFormatting() {
        assertTrue("529.982.247-25".isValidCpf())
        assertTrue("52998224725".isValidCpf())
        assertFalse("529.982.247-35".isValidCpf()) // wrong first check digit
        assertFalse("529.982.247-26".isValidCpf()) // wrong second check digit
        assertFalse("111.111.111-11".isValidCpf()) // one repeated digit
        assertFalse("5299822472".isValidCpf())
        assertFalse("5299822472a".isValidCpf())
    }

    @Test
    fun phoneNeedsTenOrElevenDigits() {
        assertTrue("(11) 91234-5678".isValidPhone())
        assertTrue("(11) 1234-5678".isValidPhone())
        assertFalse("1234-5678".isValidPhone())
        assertFalse("(11) 9123a-5678".isValidPhone())
    }
}
