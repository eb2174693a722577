/*
 * Opens the profile settings screen from the settings activity on each invocation; the view
 * argument is ignored and may be null.
 */
package app.setting.listener

import android.content.Intent
import android.view.View
import id.co.velrotro.app.page.main.setting.SettingActivity
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

class SettingProfileOpenListener(
    private val activity: SettingActivity
) : Function1<View?, Unit> {
    override fun invoke(p1: View?) {
        activity.startActivity(Intent(activity, SettingProfileActivity::class.java))
    }
}
