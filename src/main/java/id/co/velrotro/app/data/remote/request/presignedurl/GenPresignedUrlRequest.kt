/*
 * Holds a list of file extensions, sent as one JSON array under the key extensions.
 */
package id.co.velrotro.app.data.remote.request.presignedurl

import json.JsonKey

data class GenPresignedUrlRequest(
    @JsonKey("extensions") val extensions: List<String>,
)
