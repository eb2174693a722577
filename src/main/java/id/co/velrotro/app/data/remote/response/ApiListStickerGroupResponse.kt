/*
 * Wrapper whose listStickerGroup array is read as ApiStickerGroup items.
 */
package id.co.velrotro.app.data.remote.response

import json.JsonKey

class ApiListStickerGroupResponse(
    @JsonKey("listStickerGroup") val stickerGroups: List<ApiStickerGroup>
)
