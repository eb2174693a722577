/*
 * Holds one MessageRepository reference and has no behaviour of its own.
 */
package app.chat2

import app.repository.MessageRepository

class MessageRepositoryHolder(
    val messageRepository: MessageRepository
)
