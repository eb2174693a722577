/*
 * Keeps the underline views of the two email fields in step with the keyboard: they are reset when
 * it hides and set from field focus when it shows.
 */
package app.emailverify.callbacks

import app.scan.KeyboardDismisser
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity

class UnderlineFocusListener(private val activity: EmailVerificationActivity) : KeyboardDismisser.ColorChangeListener {
    /**
     * Both underlines get false, whichever field had focus.
     */
    override fun onKeyboardHidden() {
        EmailVerificationActivity.setCircleBackground(activity.binding.viewUnderLine, false)
        EmailVerificationActivity.setCircleBackground(activity.binding.viewUnderLine2, false)
    }

    /**
     * Each underline follows only its own field's focus, so at most the focused field's underline
     * gets true.
     */
    override fun onKeyboardShown() {
        EmailVerificationActivity.setCircleBackground(activity.binding.viewUnderLine, activity.binding.editEmail.hasFocus())
        EmailVerificationActivity.setCircleBackground(activity.binding.viewUnderLine2, activity.binding.editConfirmEmail.hasFocus())
    }
}
