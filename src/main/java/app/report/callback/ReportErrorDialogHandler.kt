/*
 * Forwards each Throwable it receives, unchanged, to the page's handleThrowable and returns
 * nothing.
 */
package app.report.callback

import id.co.velrotro.app.page.report.ReportViewModel

/** Routes to [ReportViewModel.handleThrowable]. */
class ReportErrorDialogHandler(
    val page: ReportViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        page.handleThrowable(p1)
    }
}
