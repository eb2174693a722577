/*
 * Fills the name label from the user's nickname and, only when isEmailValid, the email field;
 * otherwise the field keeps its text.
 */
package feedback

import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.feedback.FeedbackActivity

import app.model.User

class NameDisplayUpdater(
    private val activity: FeedbackActivity
) : Function1<Any?, Unit> {
    override fun invoke(user: Any?) {
        (user as User).also {
            with(activity) {
                binding.textNameDisplay.text = getString(R.string.Label_NameDisplay).format(it.nickname)
                if (it.isEmailValid) {
                    binding.editEmail.setText(it.email)
                }
            }
        }
    }
}
