/*
 * Restyles a divider or underline on one of three screens when an input field gains or loses
 * focus, and picks the screen by kind. The owner must be the activity type that kind names, or the
 * cast in onFocusChange throws.
 */
package app.chat.recent

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import app.action.setHiddenOrInvisible
import app.base.BaseActivity

/**
 * Focus listener for the input fields of [ShareDataActivity], [EmailVerificationActivity] and
 * [RegisterPhoneActivity]; [kind] tells which of these screens [owner] is.
 */
class ChannelFocusListener(
    private val owner: BaseActivity,
    private val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Kind 0 means ShareDataActivity, 1 means EmailVerificationActivity, and any other value
        // means RegisterPhoneActivity; an owner of the wrong type fails with ClassCastException.
        when (kind) {
            0 -> {
                val activity = owner as ShareDataActivity
                val drawable =
                    if (hasFocus) R.drawable.shape_circle_grape_fruit else R.drawable.shape_circle_grey03
                activity.getBinding().divider.setBackgroundResource(drawable)
            }
            1 -> {
                val activity = owner as EmailVerificationActivity
                EmailVerificationActivity.setCircleBackground(activity.binding.viewUnderLine2, hasFocus)
            }
            else -> {
                val activity = owner as RegisterPhoneActivity
                // Runs on both gain and loss, so label1 is set the same way each time and only the
                // divider follows hasFocus.
                activity.binding.label1.setHiddenOrInvisible(false)
                activity.updateDivider2(hasFocus)
            }
        }
    }
}
