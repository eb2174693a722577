/*
 * Plain chat message holder that keeps sendingState as a raw Int and turns it into a SortOrder
 * when read.
 */
package app.model

import chat.message.SortOrder

class ChatMessage(
    val type: String,
    val extra: String?,
    val message: String,
    val metadata: String,
    val timestamp: Long,
    val sendingState: Int
) {
    /**
     * Recomputed on every read, so a code outside -1..1, such as 2, throws
     * IllegalArgumentException each time.
     */
    val getSendingState
        get() = when (sendingState) {
            -1 -> SortOrder.Less
            0 -> SortOrder.Equal
            1 -> SortOrder.Greater
            else -> throw IllegalArgumentException("Unknown SendingState")
        }
}
