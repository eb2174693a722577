/*
 * On any click, opens a new OpenHourAddSheet through the activity's support fragment manager; the
 * clicked view is not used.
 */
package openhour.daily.ui

import android.view.View
import app.fragment.FragmentShowHelper
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily.OpenHourDailyActivity

internal class ShowAddSheetAction(private val activity: OpenHourDailyActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        FragmentShowHelper.show(activity.supportFragmentManager, OpenHourAddSheet())
    }
}
