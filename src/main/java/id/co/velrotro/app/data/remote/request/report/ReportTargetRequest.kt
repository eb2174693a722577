/*
 * Pairs a report target id with a list of checked options that may be null; the list is sent under
 * the JSON key optional.
 */
package id.co.velrotro.app.data.remote.request.report

import json.JsonKey
import id.co.velrotro.app.data.remote.request.lifestyle.ApiCheckedOption

class ReportTargetRequest(
    @JsonKey("report_target_id") val reportTargetId: Int,
    @JsonKey("optional") val checkedOption: List<ApiCheckedOption>?,
)
