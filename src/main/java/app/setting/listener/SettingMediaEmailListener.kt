/*
 * Handles settings-activity events by mode and ignores the value: mode 0 opens the media screen,
 * and any other mode opens email verification in mode 1 with an email taken from the version text
 * view.
 */
package app.setting.listener

import android.content.Intent
import reactive.Consumer2
import id.co.velrotro.app.page.main.setting.SettingActivity
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity
import id.co.velrotro.app.page.media.PelnoDexActivity
import navigation.ActivityLauncher

class SettingMediaEmailListener(
    private val activity: SettingActivity,
    private val mode: Int
) : Consumer2<Any?> {
    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                ActivityLauncher.start(activity, PelnoDexActivity::class.java)
            }
            else -> {
                val actualEmail = activity.binding.versionText.text.toString()
                // An invalid address is passed on as an empty string
                val finalEmail = if (activity.mainViewModel.authUseCase.authRepository.containsKey(actualEmail)) {
                    actualEmail
                } else ""

                val intent = Intent(activity, EmailVerificationActivity::class.java)
                intent.putExtra("key_email", finalEmail)
                intent.putExtra("mode", 1)
                activity.startActivity(intent)
            }
        }
    }
}
