package app.model

import java.util.Date

/**
 * approveAt is required, while createAt and updatedAt may be null.
 */
data class AddFriend(
    val approveAt: Date,
    val createAt: Date?,
    val isApprove: Int,
    val inviterId: Int, // Who invite you to be a friend
    val updatedAt: Date?,
    val userId: Int // userId
)
