/*
 * Carries a friend-link record from JSON, with timestamps as text and flags as integers, and maps
 * it to the app's AddFriend model; the created_at key fills the property createAt.
 */
package id.co.velrotro.app.data.remote.response

import androidx.compose.ui.platform.parse
import app.model.AddFriend
import json.JsonKey

class ApiAddFriend(
    @JsonKey("approve_at") val approveAt: String,
    @JsonKey("created_at") val createAt: String,
    @JsonKey("is_approve") val isApprove: Int,
    @JsonKey("is_import") val isImport: Int,
    @JsonKey("inviter_id") val inviterId: Int,
    @JsonKey("updated_at") val updatedAt: String,
    @JsonKey("user_id") val userId: Int,
) {
    /**
     * Parses the three timestamp strings approveAt, createAt and updatedAt through parse, and
     * copies the approval flag and both user ids unchanged.
     */
    fun toAddFriend() = AddFriend(
        approveAt = approveAt.parse(),
        createAt = createAt.parse(),
        isApprove = isApprove,
        inviterId = inviterId,
        updatedAt = updatedAt.parse(),
        userId = userId
    )
}
