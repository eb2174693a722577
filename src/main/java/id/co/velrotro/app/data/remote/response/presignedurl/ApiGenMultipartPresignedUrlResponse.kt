/*
 * Holds a completion URL, a key, a list of upload URLs and an upload id.
 */
package id.co.velrotro.app.data.remote.response.presignedurl

import json.JsonKey

/**
 * A caller that leaves out uploadId gets an empty string from the constructor default.
 */
data class ApiGenMultipartPresignedUrlResponse(
    @field:JsonKey("complete_url") val completeUrl: String,
    @field:JsonKey("key") val key: String,
    @field:JsonKey("urls") val uploadUrls: List<String>,
    @field:JsonKey("upload_id") val uploadId: String = "",
)
