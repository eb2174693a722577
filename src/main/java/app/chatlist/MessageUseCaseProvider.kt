/*
 * Resolves a MessageUseCase from Koin each time it is invoked. It uses the component's own scope
 * when the component has one, and the global Koin container otherwise, with no qualifier and no
 * parameters.
 */
package app.chatlist

import app.chat2.MessageUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class MessageUseCaseProvider(private val koinComponent: KoinComponent) : Function0<MessageUseCase> {
    override fun invoke(): MessageUseCase {
        return when (val koinComponent = koinComponent) {
            is KoinScopeComponent -> koinComponent.scope.get(MessageUseCase::class, null, null)
            else -> koinComponent.getKoin().get(MessageUseCase::class, null, null)
        }
    }
}
