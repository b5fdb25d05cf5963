/*
 * Checks isBirthDateValid on day/month/year strings: months 1 to 12 pass, 13 fails, and a month
 * field holding "/" or "+" is rejected.
 */
package br.com.welletia.fractalauth.presentation.utils.extensions

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InfoValidationExtensionsTest {

    @Test
    fun birthDateMonthRunsFromOneToTwelve() {
        assertTrue("21/09/2005".isBirthDateValid())
        assertTrue("31/12/1999".isBirthDateValid())
        assertFalse("21/13/2005".isBirthDateValid())
        assertFalse("21/1//2005".isBirthDateValid())
        assertFalse("21/1+/2005".isBirthDateValid())
    }
}
