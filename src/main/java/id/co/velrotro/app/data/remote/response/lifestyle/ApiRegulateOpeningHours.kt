/*
 * Wraps a JSON opening_hours list, reusing the app's OpeningHour type directly.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import json.JsonKey
import app.lifestyle.OpeningHour

data class ApiRegulateOpeningHours(
    @JsonKey("opening_hours") val openingHours: List<OpeningHour>
)
