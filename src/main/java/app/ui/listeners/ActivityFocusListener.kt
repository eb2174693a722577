/*
 * Forwards a view's focus changes to one of several screens, with the integer kind picked at
 * construction deciding how target is cast and which method runs. Kinds 0, 1 and 2 have their own
 * branch, and every other value treats target as ReceiveSharedActivity. A kind paired with the
 * wrong target only fails, with ClassCastException, at the first focus change.
 */
package app.ui.listeners

import android.view.View
import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionActivity
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity

// Shared focus listener; [kind] selects which target and action it serves.
class ActivityFocusListener(
    val kind: Int,
    val target: Any
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val t = target as ToggleController
                // Kind 0 ignores hasFocus; whether to show comes from the controller's own
                // shouldShow().
                t.animateVisibility(t.shouldShow())
            }
            1 -> {
                (target as SelectMentionActivity).updateCheckIcon(hasFocus)
            }
            2 -> {
                val t = target as EmailVerificationActivity
                EmailVerificationActivity.setCircleBackground(t.binding.viewUnderLine, hasFocus)
            }
            else -> {
                (target as ReceiveSharedActivity).updateShareButton(hasFocus)
            }
        }
    }
}
