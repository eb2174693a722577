package app.report.callback

import android.view.View
import id.co.velrotro.app.page.report.ReportActivity

/**
 * Click handler for a back button - delegates to onBackPressed
 */
class FooterBackClickHandler(
    private val activity: ReportActivity
) : kotlin.jvm.functions.Function1<View, kotlin.Unit> {

    /**
     * Behaves like the toolbar back handler; the clicked view is ignored.
     */
    override fun invoke(p1: View) {
        activity.onBackPressed()
    }
}
