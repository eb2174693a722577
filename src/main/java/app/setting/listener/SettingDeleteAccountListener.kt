/*
 * Opens the delete-account screen from the settings activity on each invocation; the clicked view
 * argument is ignored and may be null.
 */
package app.setting.listener

import android.content.Intent
import android.view.View
import id.co.velrotro.app.page.main.setting.SettingActivity
import id.co.velrotro.app.page.main.setting.deleteaccount.DeleteAccountActivity

class SettingDeleteAccountListener(
    private val activity: SettingActivity
) : Function1<View?, Unit> {
    override fun invoke(p1: View?) {
        activity.startActivity(Intent(activity, DeleteAccountActivity::class.java))
    }
}
