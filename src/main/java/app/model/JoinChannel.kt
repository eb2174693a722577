/*
 * Holds an affected row count and a list of user ids that may be null.
 */
package app.model

data class JoinChannel (
    val affectedRows: Int,
    val userIds: List<Int>?
)
