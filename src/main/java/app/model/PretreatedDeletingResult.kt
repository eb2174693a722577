/*
 * Pairs the messages to delete with the current user's id.
 */
package app.model

data class PretreatedDeletingResult(
    val messages: List<Message2>,
    val myUserId: Int
)
