/*
 * Carries a post's new text, nullable point of interest, mentioned user ids and a user id.
 */
package id.co.velrotro.app.data.remote.request.lifestyle

import json.JsonKey
import app.lifestyle.Poi

class EditLifeStylePost(
    @JsonKey("content")
    val content: String,
    @JsonKey("poi")
    val poi: Poi?,
    @JsonKey("mention_user_ids")
    val mentionUserIds: List<Int>,
    @JsonKey("user_id")
    val userId: Int,
)
