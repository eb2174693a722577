/*
 * A click on AlertDialog3's positive button runs onPositiveClick. The dialog stays open while
 * builder.autoDismiss is off and closes once it is on. With only the positive button made visible,
 * the negative one is not shown.
 */
package app.selection

import android.widget.TextView
import id.co.velrotro.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AlertDialog3Test {
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    @Test
    fun buttonRunsItsActionAndClosesOnlyWithAutoDismiss() {
        var clicks = 0
        val dialog = AlertDialog3(activity) {
            it.positiveText = "OK"
            it.positiveVisible = true
            it.onPositiveClick = { clicks++ }
            it.dismissOnClick = false
        }
        dialog.show()
        val positive = dialog.findViewById<TextView>(R.id.textPositiveButton)!!
        positive.performClick()
        assertEquals(1, clicks)
        assertTrue(dialog.isShowing)
        assertFalse(dialog.findViewById<TextView>(R.id.textNegativeButton)!!.isShown)

        // Changing autoDismiss on the live builder takes effect on the next click, without
        // rebuilding the dialog.
        dialog.builder.autoDismiss = true
        positive.performClick()
        assertFalse(dialog.isShowing)
    }
}
