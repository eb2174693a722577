package share

import java.io.Serializable

/** A place shared into a chat: sent as a location message with its id, name, position and images. */
data class ShareData(
    val poiId: Int,
    val name: String,
    val lat: Double,
    val lng: Double,
    val imageUrls: List<String>,
) : Serializable
