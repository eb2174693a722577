/*
 * Turns a compound button's checked state into an action for the view model. Checking it passes
 * HoursAction.SaveHours to uiState through k, and unchecking it passes HoursAction.ClearHours the
 * same way.
 */
package openhour.daily.ui

import android.widget.CompoundButton
import androidx.lifecycle.k
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily.HoursAction
import id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily.OpenHourDailyActivity

internal class OpenHourCheckedListener(private val activity: OpenHourDailyActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(switch: CompoundButton, isChecked: Boolean) = (if (isChecked) activity.viewModel.uiState.k(HoursAction.SaveHours) else activity.viewModel.uiState.k(HoursAction.ClearHours))
}
