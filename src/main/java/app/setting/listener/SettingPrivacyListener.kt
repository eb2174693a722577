/*
 * Opens the privacy URL from string resources in the in-app web screen through its start helper,
 * on each invocation; the view argument is ignored.
 */
package app.setting.listener

import android.view.View
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.SettingActivity
import id.co.velrotro.app.page.web.activity.CustomWebActivity

class SettingPrivacyListener(
    private val activity: SettingActivity
) : Function1<View?, Unit> {
    override fun invoke(p1: View?) {
        val url = activity.getString(R.string.Link_PrivacyUrl)
        CustomWebActivity.start(activity, url)
    }
}
