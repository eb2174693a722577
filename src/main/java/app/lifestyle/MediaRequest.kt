/*
 * Serializable pair of a media type and a URI string.
 */
package app.lifestyle

import java.io.Serializable

data class MediaRequest(
    val type: MediaType,
    val uri: String
) : Serializable
