/*
 * On each call, resolves ChatViewHost from the owner's Koin scope, with ChatParamsProvider
 * supplying its parameters.
 */
package id.co.velrotro.app.page.chat.view

import android.content.ComponentCallbacks
import ab.KoinGetter

internal class ChatQualifiedDependencyLookup(
    private val owner: ComponentCallbacks,
    private val provider: ChatParamsProvider,
) : () -> Any {
    override fun invoke(): Any = KoinGetter.getScope(owner)
        .get(provider, ChatViewHost::class, null)
}
