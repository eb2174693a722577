/*
 * Processes one fetched message page as a sequential chain of Completables. The chain runs text
 * mapping, then MaxIdRunnable once text mapping completes, then the media step and the metadata
 * step. It ends with a Maybe produced by DispatchListener from the same response.
 */
package app.mapper

import app.callback.DispatchListener
import app.lifestyle.detail.MaxIdRunnable
import id.co.velrotro.app.data.remote.response.ApiMessages
import io.reactivex.Maybe

class MessageSyncPipeline(
    private val textMapper: MessageListMapper3,
    private val mediaMapper: RetractedMessageProcessor,
    private val metaMapper: LatestMessageDateMapper,
    private val messageStore: ChatChannelRepository,
    private val roomId: Int
) : (ApiMessages) -> Maybe<SqlResult> {

    /**
     * concatWith subscribes each step only after the previous one completes, so an error in any
     * step ends the chain before DispatchListener runs.
     */
    override fun invoke(apiMessages: ApiMessages): Maybe<SqlResult> =
        textMapper(apiMessages.messages)
            .doOnComplete(MaxIdRunnable(apiMessages, messageStore, roomId))
            .concatWith(mediaMapper(apiMessages.messages))
            .concatWith(metaMapper(apiMessages))
            .let { operations ->
                operations.andThen(Maybe.fromCallable(DispatchListener(apiMessages)))
            }
}
