/*
 * Ignores the incoming c_2 argument and, on every call, posts true to the page's postLoading.
 */
package app.report.callback

import gv.c_2
import id.co.velrotro.app.page.report.ReportViewModel

/** Posts `true` to [ReportViewModel.postLoading]. */
class ReportSuccessHandler(
    val page: ReportViewModel,
) : Function1<c_2, Unit> {
    override fun invoke(p1: c_2) {
        page.postLoading.postValue(true)
    }
}
