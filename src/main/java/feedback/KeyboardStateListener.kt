/*
 * Mirrors keyboard visibility in the activity. When the keyboard is shown, the indicator turns
 * grape-fruit and the soft input mode is forced visible; when it is hidden, the indicator turns
 * grey and the mode is forced hidden.
 */
package feedback

import android.view.WindowManager

import app.scan.KeyboardDismisser

import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.feedback.FeedbackActivity

class KeyboardStateListener(
    private val activity: FeedbackActivity
) : KeyboardDismisser.ColorChangeListener {
    override fun onKeyboardHidden() {
        activity.binding.viewIndicator.setBackgroundResource(R.drawable.shape_circle_grey03)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onKeyboardShown() {
        activity.binding.viewIndicator.setBackgroundResource(R.drawable.shape_circle_grape_fruit)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

}
