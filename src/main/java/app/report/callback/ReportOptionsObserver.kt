/*
 * Forwards each emitted option list to the adapter's submitList, which diffs it against the
 * displayed list.
 */
package app.report.callback

import id.co.velrotro.app.page.report.ReportActivity

class ReportOptionsObserver(
    private val activity: ReportActivity
) : Function1<List<ReportOptionItem>, Unit> {

    override fun invoke(list: List<ReportOptionItem>) {
        activity.adapter.submitList(list)
    }
}
