package app.lifestyle

import json.JsonKey
import java.io.Serializable

// Property order drives toString/equals/hashCode; the public constructor takes the weekday first.
data class OpeningHour private constructor(
    @JsonKey("opening_hours") val openingHours: List<List<String>>,
    @JsonKey("weekday") val weekday: Int
) : Serializable {
    /**
     * Maps to the private order: OpeningHour(3, hours) stores weekday = 3.
     */
    constructor(weekday: Int, openingHours: List<List<String>>) : this(openingHours, weekday)
}
