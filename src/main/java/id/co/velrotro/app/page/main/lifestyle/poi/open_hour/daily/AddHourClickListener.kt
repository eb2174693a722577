/*
 * Posts an AddHours action holding the sheet's subtitle text then title text to the sheet view
 * model's uiState, then dismisses the sheet's dialog.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.open_hour.daily

import android.view.View
import openhour.daily.ui.OpenHourAddSheet

internal class AddHourClickListener(private val host: OpenHourAddSheet) : (View) -> Unit {

    override fun invoke(it: View) {
        host.viewModel.uiState.value = HoursAction.AddHours(
            listOf(
                host.binding.subtitleText.text.toString(),
                host.binding.titleText.text.toString()
            )
        )
        host.dialog?.dismiss()
    }
}
