/*
 * Pairs a key with its upload URL, tagged with the JSON keys key and url.
 */
package id.co.velrotro.app.data.remote.response.presignedurl

import json.JsonKey

data class PresignedUrl(
    @field:JsonKey("key") val key: String,
    @field:JsonKey("url") val uploadUrl: String
)
