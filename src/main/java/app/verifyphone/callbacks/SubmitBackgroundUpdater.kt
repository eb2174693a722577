package app.verifyphone.callbacks

import id.co.velrotro.app.R
import id.co.velrotro.app.page.verifyphone.view.VerifyPhoneActivity

internal class SubmitBackgroundUpdater(private val activity: VerifyPhoneActivity):(Boolean) -> Unit{

    /**
     * An input error outranks loggedIn, so the red background stays until a call with false
     * restores the resend-state colour.
     */
    override fun invoke(isInputCodeError: Boolean) {
        // Determine the background drawable resource based on the error status and login state
        val selectedDrawable = when {
            isInputCodeError -> R.drawable.shape_circle_warning_red // If there's an error, set the background to warning red
            activity.loggedIn -> R.drawable.shape_circle_grape_fruit // If logged in, set the background to grape fruit
            else -> R.drawable.shape_circle_grey03 // Otherwise, set it to grey
        }
        // Update the view's background with the selected drawable
        activity.setViewsBackground(selectedDrawable)
    }
}
