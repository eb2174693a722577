/*
 * Groups a message with its sender contact, its replied-to message from either source, and its
 * read records.
 */
package app.entity

data class MessageWithReplyMessage(
    val message: EntityMessage,
    val contact: EntityContact?,
    val replyMessage: MessageAndContact?,
    val replyMessageFromCache: ReplyMessageAndContact?,

    val readRecordV2s: List<EntityReadRecordV2>
) {
}
