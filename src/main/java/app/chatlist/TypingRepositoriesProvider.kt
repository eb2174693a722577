/*
 * Looks up TypingRepositories from Koin each time it is invoked. A KoinScopeComponent resolves it
 * from its own scope and any other component from the global Koin instance, with no qualifier and
 * no parameters.
 */
package app.chatlist

import app.chat2.TypingRepositories
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class TypingRepositoriesProvider(private val koinComponent: KoinComponent) : Function0<TypingRepositories> {
    override fun invoke(): TypingRepositories {
        return when (val koinComponent = koinComponent) {
            is KoinScopeComponent -> koinComponent.scope.get(TypingRepositories::class, null, null)
            else -> koinComponent.getKoin().get(TypingRepositories::class, null, null)
        }
    }
}
