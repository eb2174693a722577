/*
 * Sends reports and fetches report forms through the API, with both calls subscribed on the io
 * scheduler. sendNotification posts the target id with optional checked options. fetchNotification
 * maps the form response with ReportFormMapper.
 */
package app.mapper

import io.reactivex.schedulers.Schedulers
import app.lifestyle.Choice
import app.repository.NotificationApi
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.lifestyle.ApiCheckedOption
import id.co.velrotro.app.data.remote.request.report.ReportTargetRequest

class ReportRepositoryImpl(
    private val api: Api,
) : NotificationApi {
    override fun sendNotification(
        targetId: Int,
        reportType: String,
        options: Map<String, Choice>?,
    ) = api.reportTarget(
        reportType,
        ReportTargetRequest(targetId, options?.let {
            // Options that ApiCheckedOption cannot convert are dropped. An empty result is sent as
            // null, the same as passing no options.
            it.mapNotNull {
                ApiCheckedOption.fromCheckedOptionValue(it.key, it.value)
            }.takeIf { it.isNotEmpty() }
        }),
    ).subscribeOn(Schedulers.io())

    override fun fetchNotification(reportType: String) = rv.s_2(api.fetchReportForm(reportType), ReportFormMapper)
        .subscribeOn(Schedulers.io())
}
