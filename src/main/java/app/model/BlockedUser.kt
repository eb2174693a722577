/*
 * Immutable record of a blocked user's avatar, ids, nickname and ValueCode type.
 */
package app.model

data class BlockedUser (
    val avatarUrl: String,
    val userId: Int,
    val velrotroId: String,
    val nickname: String,
    val userType: ValueCode
)
