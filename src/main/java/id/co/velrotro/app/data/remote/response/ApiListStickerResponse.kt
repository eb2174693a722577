/*
 * Wrapper whose single stickerGroup object is read as an ApiDetailStickerGroup.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class ApiListStickerResponse(
    @JsonKey("stickerGroup") val stickerGroup: ApiDetailStickerGroup
)
