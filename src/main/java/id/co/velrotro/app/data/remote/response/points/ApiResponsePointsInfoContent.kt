/*
 * One title and description pair, held in the contents list of ApiResponsePointsInfo.
 */
package id.co.velrotro.app.data.remote.response.points

import json.JsonKey

data class ApiResponsePointsInfoContent(
    @field:JsonKey("title") val title: String,
    @field:JsonKey("description") val description: String
)
