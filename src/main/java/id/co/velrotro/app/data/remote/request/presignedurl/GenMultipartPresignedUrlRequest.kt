/*
 * Carries a content type, a file extension and an integer part number, each sent under its own
 * snake_case JSON key.
 */
package id.co.velrotro.app.data.remote.request.presignedurl

import json.JsonKey

data class GenMultipartPresignedUrlRequest(
    @JsonKey("content_type") val contentType: String,
    @JsonKey("extension") val extension: String,
    @JsonKey("part_number") val partNumber: Int
)
