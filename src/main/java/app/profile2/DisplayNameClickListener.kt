/*
 * Opens ChangeDisplayNameActivity with the display name shown on screen. The name is sent under
 * the extra key "key_user_name". The activity is started with startActivity, so this listener gets
 * no result back.
 */
package app.profile2

import android.content.Intent
import android.view.View
import id.co.velrotro.app.page.changename.ChangeDisplayNameActivity
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class DisplayNameClickListener(
    private val activity: SettingProfileActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        val zero = ChangeDisplayNameActivity.INITIAL_VALUE
        val displayName = SettingProfileActivity.ZERO

        val displayNameText = activity.binding.itemDisplayName.contentString
        val intent = Intent(activity, ChangeDisplayNameActivity::class.java)
        intent.putExtra("key_user_name", displayNameText)
        activity.startActivity(intent)
    }
}
