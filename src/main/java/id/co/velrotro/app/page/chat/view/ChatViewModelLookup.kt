/*
 * Resolves ChatViewModel2 for the given ViewModelStoreOwner through ViewModelResolver with no
 * qualifier, and returns it as Any.
 */
package id.co.velrotro.app.page.chat.view

import androidx.lifecycle.ViewModelStoreOwner
import app.callbacks2.ChatViewModel2
import ao.ViewModelResolver

internal class ChatViewModelLookup(private val owner: ViewModelStoreOwner) : () -> Any {
    override fun invoke(): Any = ViewModelResolver.resolve(
        owner,
        ChatViewModel2::class,
        null,
    )
}
