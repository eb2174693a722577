/*
 * Mirrors keyboard hide and show events into the activity's loggedIn flag and its views'
 * background: grey while hidden, grapefruit while shown.
 */
package app.verifyphone.callbacks

import app.scan.KeyboardDismisser
import id.co.velrotro.app.R
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity

internal class ResendStateUpdater(private val activity: VerifyPhoneActivity):KeyboardDismisser.ColorChangeListener{

    override fun onKeyboardHidden() {
        activity.loggedIn = false
        activity.setViewsBackground(R.drawable.shape_circle_grey03)
    }

    override fun onKeyboardShown() {
        activity.loggedIn = true
        activity.setViewsBackground(R.drawable.shape_circle_grape_fruit)
    }

}
