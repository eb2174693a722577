/*
 * Logs the add-photo click through the analytics tracker, then opens the activity's image chooser.
 * The AnalyticsProvider is looked up from the activity's Koin scope on every click, and the event
 * is tracked before the chooser is shown.
 */
package app.profile2

import android.view.View
import app.analytics.AnalyticsProvider
import ab.KoinGetter
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class AddPhotoClickListener(
    private val activity: SettingProfileActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        val analyticsProvider = KoinGetter.getScope(activity).get(null, AnalyticsProvider::class, null)

        val tracker = analyticsProvider.trackerComposite

        tracker.track("settings_profile_btn_AddPhoto")

        activity.showImageChooser()
    }
}
