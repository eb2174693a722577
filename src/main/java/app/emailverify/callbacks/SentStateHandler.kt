/*
 * Switches the verification screen between two states. One is the not-over-one-day sent layout;
 * the other is the scroll view with the verify button. When wasSent is false, it also builds the
 * sent message with the email address in bold.
 */
package app.emailverify.callbacks

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity

class SentStateHandler(private val activity: EmailVerificationActivity) : (Boolean) -> Unit {
    override fun invoke(wasSent: Boolean) {
        // The true branch calls show() on the scroll view and the button. The false branch calls
        // show() on the sent layout and setHiddenOrInvisible(false) on the other two views.
        if (wasSent) {
            activity.binding.layoutEmailSentNotOverOneDay.setHiddenOrInvisible(false)
            activity.binding.scrollView.show()
            activity.binding.buttonVerify.show()
        } else {
            activity.binding.layoutEmailSentNotOverOneDay.show()
            activity.binding.scrollView.setHiddenOrInvisible(false)
            activity.binding.buttonVerify.setHiddenOrInvisible(false)

            val sentEmailMessage = activity.getString(R.string.String_Email_Sent) + "\n" + activity.email
            // The span covers the email's first occurrence. For example, if the sent string is 10
            // characters long, the email starts at index 11, just after the newline. A 7-character
            // email then spans indices 11 to 18, with the end excluded.
            val emailStartIndex = sentEmailMessage.indexOf(activity.email)
            val emailEndIndex = activity.email.length + emailStartIndex
            val emailText = SpannableString(sentEmailMessage).apply {
                setSpan(StyleSpan(Typeface.BOLD), emailStartIndex, emailEndIndex, 0)
            }
            activity.binding.textEmailSent.text = emailText
        }
    }
}
