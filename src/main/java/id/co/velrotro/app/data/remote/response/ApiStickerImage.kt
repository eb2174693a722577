/*
 * Holds one image URI read from imageURI, visible only within its module.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

internal class ApiStickerImage(
    @JsonKey("imageURI")
    val imageUri: String
)
