/*
 * Pairs a header string with a list of title and description entries.
 */
package id.co.velrotro.app.data.remote.response.points

import json.JsonKey

data class ApiResponsePointsInfo(
    @field:JsonKey("header") val header: String,
    @field:JsonKey("contents") val contents: List<ApiResponsePointsInfoContent>
)
