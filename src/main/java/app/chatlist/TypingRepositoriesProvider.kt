package app.chatlist

import app.chat2.TypingRepositories
import app.koin2.a_2
import org.koin.core.component.KoinScopeComponent

internal class TypingRepositoriesProvider(private val koinComponent: a_2) : Function0<TypingRepositories> {
    override fun invoke(): TypingRepositories {
        // Same lookup as MessageUseCaseProvider, resolving TypingRepositories on every call with
        // no qualifier or parameters.
        return when (val koinComponent = koinComponent) {
            is KoinScopeComponent -> koinComponent.scope.get(TypingRepositories::class, null, null)
            else -> koinComponent.getKoin().get(TypingRepositories::class, null, null)
        }
    }
}
