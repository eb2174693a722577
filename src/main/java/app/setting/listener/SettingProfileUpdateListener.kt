/*
 * Passes a user's email validity and address to the settings activity's email-state update; a null
 * user throws at the !!.
 */
package app.setting.listener

import id.co.velrotro.app.page.main.setting.SettingActivity
import app.model.User

class SettingProfileUpdateListener(
    private val activity: SettingActivity
) : Function1<User?, Unit> {
    override fun invoke(p1: User?) {
        SettingActivity.updateEmailState(activity, p1!!.isEmailValid, p1.email)
    }
}
