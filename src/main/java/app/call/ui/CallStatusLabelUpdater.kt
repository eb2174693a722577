package app.call.ui

import app.call.StatusMessage
import id.co.velrotro.app.page.call.view.CallActivity

class CallStatusLabelUpdater(
    private val activity: CallActivity
): (StatusMessage) -> Unit {
    /**
     * Writes to the same textStatus as CallTitleUpdater, so whichever runs last wins.
     */
    override fun invoke(statusMessage: StatusMessage) {
        activity.binding.textStatus.text = activity.getString(statusMessage.getStringRes())
    }
}
