/*
 * On true, hides the form's scroll view and send button, shows the thank-you title and subtitle,
 * then passes editContent to c2_2.z; false changes nothing.
 */
package feedback

import com.google.android.gms.internal.measurement.c2_2

import app.action.setHiddenOrInvisible
import app.action.show

import id.co.velrotro.app.page.main.setting.feedback.FeedbackActivity

class ThankYouVisibilityHandler(
    private val activity: FeedbackActivity
) : Function1<Any, Unit> {

    override fun invoke(showThankYou: Any) {
        // A non-Boolean argument throws here.
        if (showThankYou as Boolean) {
            with(activity) {
                binding.scrollView.setHiddenOrInvisible(false)
                binding.buttonSend.setHiddenOrInvisible(false)
                binding.textThankTitle.show()
                binding.textThankSubtitle.show()
                c2_2.z(this, binding.editContent)
            }
        }
    }
}
