package app.chat2

import app.model.Channel

class ChatUpdateLambda( private val dependencies: MessageUseCase) : (Channel) -> Unit {
    override fun invoke(it: Channel): Unit {
            // Every emitted channel goes to saveChannel; the result is always Unit.
            dependencies.chatRepository.saveChannel(it)
            return Unit
    }
}
