/*
 * PhoneNumberValidator reads a number with a leading 0 as a +62 number, formats it with the plus
 * and country code, and splits a full number into country code and national part. isLocked is true
 * for that number and false for "12".
 */
package app.mapper

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class PhoneNumberValidatorTest {

    // The library's metadata files, as its AAR ships them (target/libs, made by build/prepare.sh).
    private val validator = PhoneNumberValidator(PhoneNumberUtil.createInstance { name ->
        File("target/libs/aar/io.michaelrocks.libphonenumber-android/assets", name.removePrefix("/")).inputStream()
    })

    @Test
    fun localNumbersAreReadInTheDefaultRegion() {
        // The leading 0 is dropped and 62 put in front: 081234567890 becomes +6281234567890.
        assertEquals("+6281234567890", validator.getString("081234567890"))
        assertTrue(validator.isLocked("081234567890"))
        assertEquals("62" to "81234567890", validator.getStringPair("+6281234567890"))
        assertFalse(validator.isLocked("12"))
    }
}
