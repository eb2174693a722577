/*
 * Ignores the content of the event it receives and always hands true to the view model's
 * saveSuccess.
 */
package openhour.daily.ui

import androidx.lifecycle.i
import app.event.DataEvent

internal class SaveSuccessHandler(private val viewModel: OpenHourDailyViewModel) : (DataEvent) -> Unit {
    override fun invoke(v: DataEvent) = viewModel.saveSuccess.i(true)
}
