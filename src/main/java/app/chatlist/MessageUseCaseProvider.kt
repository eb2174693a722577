package app.chatlist

import app.chat2.MessageUseCase
import app.koin2.a_2
import app.koin2.b_2

internal class MessageUseCaseProvider(private val koinComponent: a_2) : Function0<MessageUseCase> {
    override fun invoke(): MessageUseCase {
        // Looks MessageUseCase up again on every call, with no qualifier or parameters.
        return when (val koinComponent = koinComponent) {
            is b_2 -> koinComponent.k()
            else -> koinComponent.getKoin().a.b
        }.a(null, MessageUseCase::class, null)
    }
}
