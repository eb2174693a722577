/*
 * Carries only a user id, under user_id, for deleting a comment.
 */
package id.co.velrotro.app.data.remote.request.lifestyle

import json.JsonKey

class DeleteLifeStylePostCommentRequest(
    @JsonKey("user_id") val userId: Int,
)
