package repository

import app.chat2.MessageUseCase

/** Forward step: a chosen contact carries a user id; this finds the private chat with that user. */
class ForwardChannelLoader(private val repository: MessageUseCase) : (Int) -> io.reactivex.Observable<Int> {
    override fun invoke(userId: Int): io.reactivex.Observable<Int> = repository.getChannelId(userId).toObservable()
}
