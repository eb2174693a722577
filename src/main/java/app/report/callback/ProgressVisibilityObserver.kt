/*
 * Shows or hides the report screen's progress layout according to each Boolean it receives,
 * passing the value straight to setVisibleOrGone.
 */
package app.report.callback

import app.action.setVisibleOrGone
import id.co.velrotro.app.page.report.ReportActivity

/**
 * Handler for progress visibility observation
 */
class ProgressVisibilityObserver(
    private val activity: ReportActivity
) : Function1<Boolean, Unit> {

    override fun invoke(visible: Boolean) {
        val layout = activity.binding.layoutProgress
        layout.setVisibleOrGone(visible)
    }
}
