/*
 * With allowUnblock and showInfo set, ProfileBottomSheetOptions shows unblock and report but not
 * block or delete. Built from 0 flags, it shows no block button.
 */
package app.profile

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileBottomSheetOptionsTest {

    @Test
    fun eachAllowedActionShowsOnlyItsButton() {
        val options = ProfileBottomSheetOptions(allowUnblock = true, showInfo = true)
        assertTrue(options.hasUnblock)
        assertTrue(options.hasReport)
        assertFalse(options.hasBlock)
        assertFalse(options.hasDelete)
        // The same flags survive the Int form the sheet's arguments fall back to.
        assertEquals(options.flags, ProfileBottomSheetOptions(options.flags).flags)
        assertFalse(ProfileBottomSheetOptions(0).hasBlock)
    }
}
