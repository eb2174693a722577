package usecase

import app.chat2.MessageUseCase
import app.model.Channel
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

/** Stores the fetched group channels of the user in the local database. */
class SaveGroups(private val chatUseCase: MessageUseCase) : Function<Any, CompletableSource> {
    override fun apply(groups: Any): CompletableSource =
        chatUseCase.chatRepository.saveChannels((groups as List<*>).filterIsInstance<Channel>())
}
