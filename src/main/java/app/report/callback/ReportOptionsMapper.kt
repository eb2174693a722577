package app.report.callback

import app.report.ReportForm
import id.co.velrotro.app.page.report.ReportViewModel

/**
 * Takes the option group picked from the form's optionals, stores its attribute key as the
 * report reason and publishes its values as [ReportOptionItem]s.
 */
class ReportOptionsMapper(
    val page: ReportViewModel,
) : Function1<ReportForm, Unit> {
    override fun invoke(p1: ReportForm) {
        val dynamicOptional = p1.optionals.firstOrNull()
        // A missing option group leaves an empty reason, never null.
        page.reportReason = dynamicOptional?.attributeKey.orEmpty()
        // Options start unselected; with no group the list is emptied, not kept.
        page.friendList.value = dynamicOptional?.optionValues?.map(::ReportOptionItem)
            ?: emptyList()
    }
}
