/*
 * Serializable media item with its type, thumbnail, URL and image dimensions.
 */
package app.lifestyle

import java.io.Serializable

data class Media(
    val type: MediaType,
    val thumbnail: String,
    val url: String,
    val imgHeight: Int,
    val imgWidth: Int,
): Serializable
