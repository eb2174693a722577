/*
 * Maps a phone search result onto SearchPhone. isApprove and isBlock stay raw integers and are not
 * turned into booleans. velrotro_id becomes the username, and the numeric user_type is resolved
 * through ValueCodeFactory.ofCode.
 */
package id.co.velrotro.app.data.remote.response

import app.model.SearchPhone
import app.model.ValueCodeFactory
import json.JsonKey

class ApiSearchPhone(
    @JsonKey("avatar_url")
    val avatarUrl: String,
    @JsonKey("is_approve")
    val isApprove: Int,
    @JsonKey("is_block")
    val isBlock: Int,
    @JsonKey("nickname")
    val nickName: String,
    @JsonKey("user_id")
    val userId: Int,
    @JsonKey("velrotro_id")
    val velrotroId: String,
    @JsonKey("user_type")
    val userType: Int,
) {
    fun toSearchPhoneResult(): SearchPhone = SearchPhone(
        avatarUrl = avatarUrl,
        isApprove = isApprove,
        isBlock = isBlock,
        nickname = nickName,
        userId = userId,
        username = velrotroId,
        userType = ValueCodeFactory.ofCode(userType),
    )
}
