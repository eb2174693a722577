package app.call.ui

import id.co.velrotro.app.page.call.view.CallActivity

class CallSubtitleUpdater(
    private val activity: CallActivity
): (String) -> Unit {
    /**
     * Only the text changes; the visibility of textTitle is left as it is.
     */
    override fun invoke(newSubtitle: String) {
        activity.binding.textTitle.text = newSubtitle
    }
}
