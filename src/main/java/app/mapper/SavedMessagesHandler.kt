package app.mapper

import io.reactivex.Completable

/** After a stored batch, fetches the channel's next page from the batch's highest id while more wait. */
class SavedMessagesHandler(private val repository: ChatChannelRepository, private val channelId: Int) : (SqlResult) -> Completable {
    override fun invoke(result: SqlResult): Completable =
        if (result.hasMore) repository.completeTask(channelId, result.maxMessageId) else Completable.complete()
}
