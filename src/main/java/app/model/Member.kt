/*
 * Holds one member's profile fields, join time, disabled flag, and last read and delivered message
 * ids.
 */
package app.model

import java.util.Date

data class Member(
    val avatarUrl: String,
    val nickname: String,
    val phone: String,
    val userId: Int,
    val lastReadMessageId: Long,
    val lastDeliveredMessageId: Long,
    val username: String,
    val joinedAt: Date?,
    val isDisable: Int
)
