/*
 * Opens the welcome screen whatever the Boolean is. The new-task and clear-task flags drop the
 * existing task, and finish() also closes the name screen.
 */
package app.signup2

import android.content.Intent
import id.co.velrotro.app.page.choosename.ChooseNameActivity
import id.co.velrotro.app.page.welcome.WelcomeActivity

class OpenWelcomeAction(val activity: ChooseNameActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        activity.startActivity(Intent(activity, WelcomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        activity.finish()
    }
}
