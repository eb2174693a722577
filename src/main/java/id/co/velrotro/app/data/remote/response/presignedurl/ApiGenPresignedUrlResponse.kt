/*
 * Wraps the list of key and upload URL pairs tagged with the JSON key files.
 */
package id.co.velrotro.app.data.remote.response.presignedurl

import json.JsonKey

data class ApiGenPresignedUrlResponse(
    @field:JsonKey("files") val presignedUrls: List<PresignedUrl>
)
