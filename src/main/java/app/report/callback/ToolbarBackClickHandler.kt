package app.report.callback

import android.view.View
import id.co.velrotro.app.page.report.ReportActivity

/**
 * Click handler for a back button - delegates to onBackPressed
 */
class ToolbarBackClickHandler(
    private val activity: ReportActivity
) : kotlin.jvm.functions.Function1<View, kotlin.Unit> {

    /**
     * Uses the same path as the system back key, so both exits behave alike.
     */
    override fun invoke(p1: View) {
        activity.onBackPressed()
    }

}
