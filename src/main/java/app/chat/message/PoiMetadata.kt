package app.chat.message

import json.JsonKey

/**
 * Built for PoiType messages. image_urls maps to imgUrlList and name maps to poiName.
 */
data class PoiMetadata(
    @JsonKey("poi_id")
    val poiId: Int,
    @JsonKey("image_urls")
    val imgUrlList: List<String>,
    @JsonKey("name")
    val poiName: String,
    @JsonKey("lat")
    val lat: Double,
    @JsonKey("lng")
    val lng: Double) : ChatMessage() {
    /** The names the location holders read: the place's name and its pictures. */
    val name: String get() = poiName
    val imageUrls: List<String> get() = imgUrlList
}
