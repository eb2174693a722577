/*
 * Opens ChangeUsernameActivity with the username shown on screen. The username is sent under the
 * extra key "key_user_name". The activity is started with startActivity, so no result comes back
 * here.
 */
package app.profile2

import android.content.Intent
import android.view.View
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity
import id.co.velrotro.app.page.username.ChangeUsernameActivity

internal class UsernameClickListener(
    private val activity: SettingProfileActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        val requestCode = ChangeUsernameActivity.REQUEST_CODE
        val username = SettingProfileActivity.ZERO

        val usernameText = activity.binding.itemUserName.contentString
        val intent = Intent(activity, ChangeUsernameActivity::class.java)
        intent.putExtra("key_user_name", usernameText)
        activity.startActivity(intent)
    }
}
