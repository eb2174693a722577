/*
 * Ignores the event's content and shows the view model's loading indicator with the String_Loading
 * text.
 */
package scan

import app.event.DataEvent
import id.co.velrotro.app.R

class ShowLoadingAction(private val viewModel: ScanViewModel):(DataEvent) -> Unit{
    override fun invoke(event: DataEvent) {
        viewModel.showLoading(viewModel.getString(R.string.String_Loading))
    }

}
