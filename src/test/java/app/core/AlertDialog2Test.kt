/*
 * Runs the dialog under Robolectric to check its defaults: with only a message and a positive
 * action set, the positive button reads OK, the negative button and the title stay hidden, and a
 * click hands the dialog to the action and dismisses it.
 */
package app.core

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.selection.AlertDialog2
import id.co.velrotro.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AlertDialog2Test {

    @Test
    fun thePositiveButtonRunsItsActionAndClosesTheDialog() {
        var clicked: AlertDialog2? = null
        val dialog = AlertDialog2(RuntimeEnvironment.getApplication()) {
            message = "No connection"
            onPositive = { clicked = it }
        }
        dialog.show()

        val positive = dialog.findViewById<TextView>(R.id.textPositiveButton)!!
        assertEquals("OK", positive.text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.textNegativeButton)!!.visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.textTitle)!!.visibility)

        positive.performClick()
        // The action receives the dialog itself as its argument.
        assertSame(dialog, clicked)
        assertFalse(dialog.isShowing)
    }
}
