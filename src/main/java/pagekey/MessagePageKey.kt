package pagekey

import java.util.Date

/**
 * Where a page of a channel's messages starts: the newest message ([Start]), the oldest ([End]),
 * or one message, known by its id or, while it has none, by its creation time.
 */
sealed class MessagePageKey {
    object Start : MessagePageKey()

    object End : MessagePageKey()

    data class Message(val messageId: Long?, val clientMessageId: String, val createdAt: Date) : MessagePageKey()
}
