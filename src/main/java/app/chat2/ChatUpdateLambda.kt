package app.chat2

import app.model.Channel

class ChatUpdateLambda( private val dependencies: MessageUseCase) : (Channel) -> Any {
    override fun invoke(it: Channel): Any {
            // Every emitted channel goes to saveChannel; the result is always Unit.
            dependencies.chatRepository.saveChannel(it)
            return Unit
    }
}
