/*
 * Handles a settings-screen event by mode and ignores the emitted value: mode 0 runs the
 * activity's back action, and any other mode opens the feedback screen.
 */
package app.setting.listener

import android.content.Intent
import reactive.Consumer2
import id.co.velrotro.app.page.main.setting.SettingActivity
import id.co.velrotro.app.page.main.setting.feedback.FeedbackActivity

class SettingBackFeedbackListener(
    private val activity: SettingActivity,
    private val mode: Int
) : Consumer2<Any?> {
    override fun accept(value: Any?) {
        when (mode) {
            0 -> activity.onBackPressed()
            else -> activity.startActivity(
                Intent(activity, FeedbackActivity::class.java)
            )
        }
    }
}
