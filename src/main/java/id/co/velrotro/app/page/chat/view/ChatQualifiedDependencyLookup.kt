package id.co.velrotro.app.page.chat.view

import android.content.ComponentCallbacks
import di.KoinGetter

internal class ChatQualifiedDependencyLookup(
    private val owner: ComponentCallbacks,
    private val provider: ChatParamsProvider,
) : () -> Any {
    /**
     * The provider supplies the room parameters, so the host is resolved for the current chat
     * room.
     */
    override fun invoke(): Any = KoinGetter.scopeOf(owner)
        .resolve(provider, ChatViewHost::class, null)
}
