package app.repository

import report.ReportPayload

interface ReportApi {
    /**
     * careerLevel is the only nullable parameter; every other argument is required.
     */
    fun sendAbuseReport(mediaType: ReportPayload, posi: Boolean, adapterPosition: Int, tl1: String, careerLevel: Int?): mv.o_2
    fun getAbuseReportList(phoneCode: String, langId: Int, revert: Boolean): rv.w_2<*>
}
