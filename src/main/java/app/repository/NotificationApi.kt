package app.repository

import app.lifestyle.Choice

/** Reports: the form for a report type, and sending a report. */
interface NotificationApi {
    fun sendNotification(targetId: Int, reportType: String, options: Map<String, Choice>?): mv.o_2
    fun fetchNotification(reportType: String): rv.w_2<*>
}
