package app.call.ui

import id.co.velrotro.app.page.call.view.CallActivity

class CallTitleUpdater(
    private val activity: CallActivity
): (String) -> Unit {
    /**
     * Shares textStatus with CallStatusLabelUpdater, so a later status message overwrites this
     * title.
     */
    override fun invoke(newTitle: String) {
        activity.binding.textStatus.text = newTitle
    }
}
