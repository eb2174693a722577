/*
 * Pairs a stored reply message with its sender contact, which may be null.
 */
package app.entity

data class ReplyMessageAndContact(
    val message: EntityReplyMessage,
    val contact: EntityContact?
)
