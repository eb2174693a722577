/*
 * Checks which fields make an official account profile complete for ErrorParser: an address counts
 * only together with a location, while a phone number counts alone.
 */
package app.error

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import profile.OfficialAccountProfile

class ProfileCompleteTest {
    /**
     * Defaults are an empty address, no location and no phone.
     */
    private fun profile(address: String = "", location: Pair<Double, Double>? = null, phone: String? = null) =
        OfficialAccountProfile(1, "Shop", "shop", null, null, null, phone, null, null, address, location)

    @Test
    fun addressCountsOnlyWithItsLocation() {
        assertFalse(ErrorParser.isProfileComplete(profile(address = "Jl. Merdeka 1")))
        assertTrue(ErrorParser.isProfileComplete(profile(address = "Jl. Merdeka 1", location = -6.2 to 106.8)))
        assertTrue(ErrorParser.isProfileComplete(profile(phone = "0211234")))
    }
}
