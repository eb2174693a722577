/*
 * Opens the add sheet on click only when no time range is stored, or when the one stored range is
 * the default "00:00" to "00:00" pair.
 */
package openhour.daily.ui

import android.view.View
import app.fragment.FragmentShowHelper
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily.OpenHourDailyActivity

internal class ShowAddSheetIfEmptyAction(private val activity: OpenHourDailyActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        // For example, a single entry mapped to ["00:00", "00:00"] counts as the default, while
        // two entries never do, whatever their values.
        val isDefaultValue = 1 == activity.viewModel.timeRanges.size && activity.viewModel.timeRanges.containsValue(listOf("00:00", "00:00"))
        if (activity.viewModel.timeRanges.isEmpty() || isDefaultValue) {
            FragmentShowHelper.show(activity.supportFragmentManager, OpenHourAddSheet())
        }
    }
}
