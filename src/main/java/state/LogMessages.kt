package state

import java.util.Date

/** What the chat paging logs of a message: its ids and creation time. */
object LogMessages {
    data class LogItem(val id: Long?, val clientMessageId: String, val createdAt: Date)
}
