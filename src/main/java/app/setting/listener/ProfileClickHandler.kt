/*
 * Opens the profile settings screen and records a profile click event.
 */
package app.setting.listener

import android.content.Intent
import id.co.velrotro.app.page.main.setting.SettingFragment
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

class ProfileClickHandler(private val fragment: SettingFragment) : (Any?) -> Unit {
    override fun invoke(u: Any?) {
        with(fragment) {
            context?.apply {
                startActivity(Intent(this, SettingProfileActivity::class.java))
            }

            // The event is tracked even when the fragment has no context and no screen opens.
            analytics.trackEvent("iOffice_Main_clickProfile")
        }
    }
}
