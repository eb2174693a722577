/*
 * Checks RippleUtils under Robolectric. getStateColor takes a state's colour from a ColorStateList
 * and doubles its alpha, capped at 255. isInteractiveState is true for enabled plus pressed, and
 * false without enabled or with selected alone.
 */
package id

import android.content.res.ColorStateList
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RippleUtilsTest {

    @Test
    fun rippleColoursDoubleTheAlphaUpToOpaque() {
        val pressed = Color.argb(64, 10, 20, 30)
        val list = ColorStateList(arrayOf(RippleUtils.PRESSED_STATE, intArrayOf()), intArrayOf(pressed, Color.argb(144, 1, 2, 3)))
        // Alpha 64 doubles to 128, and the red, green and blue parts stay as they are.
        assertEquals(Color.argb(128, 10, 20, 30), RippleUtils.getStateColor(list, RippleUtils.PRESSED_STATE))
        // The list has no focused entry, so the empty-state wildcard with alpha 144 applies;
        // doubling gives 288, which is capped at 255.
        assertEquals(Color.argb(255, 1, 2, 3), RippleUtils.getStateColor(list, RippleUtils.FOCUSED_STATE))
        // A null list yields 0.
        assertEquals(0, RippleUtils.getStateColor(null, RippleUtils.PRESSED_STATE))
    }

    @Test
    fun interactiveOnlyWhenEnabledAndTouchedOrFocused() {
        assertTrue(RippleUtils.isInteractiveState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed)))
        assertFalse(RippleUtils.isInteractiveState(intArrayOf(android.R.attr.state_pressed)))
        assertFalse(RippleUtils.isInteractiveState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_selected)))
    }
}
