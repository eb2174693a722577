/*
 * Carries a media upload request to the API, built from the app's MediaRequest by copying its
 * type's numeric code and its uri.
 */
package id.co.velrotro.app.data.remote.response.lifestyle

import app.lifestyle.MediaRequest
import json.JsonKey

class ApiMediaRequest(
    @JsonKey("type")
    val type: Int,
    @JsonKey("uri")
    val uri: String,
) {
    companion object {
        fun from(media: MediaRequest): ApiMediaRequest = ApiMediaRequest(
            type = media.type.type,
            uri = media.uri,
        )
    }
}
