/*
 * Shows or hides the activity's progress layout and its blocking view together from one flag: true
 * shows both, and false sets both to gone.
 */
package openhour.daily.ui

import app.action.setVisibleOrGone
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily.OpenHourDailyActivity

internal class ProgressVisibilityAction(private val activity: OpenHourDailyActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        activity.binding.layoutProgress.setVisibleOrGone(show)
        activity.binding.viewBlocking.setVisibleOrGone(show)
    }
}
