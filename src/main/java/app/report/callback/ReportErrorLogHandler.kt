/*
 * Works exactly like ReportErrorDialogHandler: each Throwable goes straight to the page's
 * handleThrowable.
 */
package app.report.callback

import id.co.velrotro.app.page.report.ReportViewModel

/** Routes to [ReportViewModel.handleThrowable]. */
class ReportErrorLogHandler(
    val page: ReportViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        page.handleThrowable(p1)
    }
}
