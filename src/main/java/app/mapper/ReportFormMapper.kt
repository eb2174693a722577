/*
 * Converts an API report form into the domain ReportForm through its toReportForm extension.
 */
package app.mapper

import app.report.ReportForm
import id.co.velrotro.app.data.remote.response.report.ApiReportForm

internal object ReportFormMapper : (ApiReportForm) -> ReportForm {
  public override fun invoke(it: ApiReportForm): ReportForm {
    return it.toReportForm()
  }
}
