/*
 * One selectable value of a POI category option, with its option id and level.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey

data class ApiOptionValue(
    @JsonKey("option_id")
    val optionId: Int,
    @JsonKey("value")
    val value: String,
    @JsonKey("level")
    val level: Int,
)
