/*
 * Shared-location payload: latitude, longitude and an address text.
 */
package app.chat.message

import json.JsonKey

data class Location(
    @JsonKey("lat")
    val lat: Double,
    @JsonKey("lng")
    val lng: Double,
    @JsonKey("address")
    val address: String) : ChatMessage()
