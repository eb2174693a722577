/*
 * Creates a new MessagePagingSource for the given text on every invocation.
 */
package app.mapper

import app.paging.MessagePagingSource

class ProviderFactory(private val text: String) : () -> MessagePagingSource {
    override fun invoke(): MessagePagingSource {
        return MessagePagingSource(text)
    }
}
