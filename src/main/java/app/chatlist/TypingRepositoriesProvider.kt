package app.chatlist

import app.chat2.TypingRepositories
import app.koin2.a_2
import app.koin2.b_2

internal class TypingRepositoriesProvider(private val koinComponent: a_2) : Function0<TypingRepositories> {
    override fun invoke(): TypingRepositories {
        // Same lookup as MessageUseCaseProvider, resolving TypingRepositories on every call with
        // no qualifier or parameters.
        return when (val koinComponent = koinComponent) {
            is b_2 -> koinComponent.k()
            else -> koinComponent.getKoin().a.b
        }.a(null, TypingRepositories::class, null)
    }
}
