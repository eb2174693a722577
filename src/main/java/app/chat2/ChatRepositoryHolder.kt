/*
 * Exposes a ChatRepository as a read-only property and adds no behaviour.
 */
package app.chat2

internal class ChatRepositoryHolder(val chatRepository: ChatRepository)
