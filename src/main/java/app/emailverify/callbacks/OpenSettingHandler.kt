/*
 * Opens SettingActivity and ignores the boolean it receives.
 */
package app.emailverify.callbacks

import android.content.Intent
import id.co.velrotro.app.page.main.setting.SettingActivity
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity

class OpenSettingHandler(private val activity: EmailVerificationActivity) : (Boolean) -> Unit {
    override fun invoke(maybe: Boolean) {
        val intent = navigation.ActivityLauncher.createIntent(activity, SettingActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing SettingActivity on the back stack and
        // finishes the activities above it, instead of creating a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }
}
