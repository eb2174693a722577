/*
 * Passes the string it receives on to the activity's loadAvatar.
 */
package app.profile2

import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class NameUpdateHandler(private val activity: SettingProfileActivity) : (String) -> Unit {
    override fun invoke(name: String) {
        val zero = SettingProfileActivity.ZERO
        activity.loadAvatar(name)
    }
}
