/*
 * Holds the user id of one blocked user.
 */
package app.entity

data class EntityBlockedUser (
    val userId: Int
)
