/*
 * Reacts to paged-list boundary events for one channel by asking a PagingLoader for an INITIAL,
 * AFTER or BEFORE load, each paired with a task built from this callback. The current LoadState in
 * stateHolder gates every request: while it is Loading no load starts, so boundary events during a
 * load are dropped rather than queued. Repositories are injected lazily through Koin and read by
 * the nested handlers and BackgroundTask through channelId and getMessageRepository. The nested
 * classes are per-request pieces: one builds the newer-message request, one stores a page and its
 * id range, and two handle errors.
 */
package app.paging

import androidx.camera.core.impl.l1_2
import androidx.paging.PagedList
import app.data.dao.ChannelDao
import app.data.dao.MessageDao
import app.paging.EndLoadTask as DispatchTask
import app.entity.ChannelAndContact
import id.co.velrotro.app.extension.toPrettyJson
import id.co.velrotro.domain.model.exception.IgnoreException
import app.callback.CallbackDispatcher4 as JobTask
import loader.PagingLoader
import app.model.Message
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.repository.ChatService
import androidx.paging.LoadState
import state.LogMessages
import work.WorkTask
import io.reactivex.subjects.BehaviorSubject

class MessageBoundaryCallback(
    val channelId: Int,
    val loader: PagingLoader,
    val stateHolder: BehaviorSubject<LoadState>
) : PagedList.BoundaryCallback<Message>(), KoinComponent {

    /**
     * Lazy injection delays resolving ChatService until first use; getMessageRepository reads this
     * value on each call.
     */
    val messageRepositoryLazy: Lazy<ChatService> = inject()
    val channelRepositoryLazy: Lazy<ChannelDao> = inject()
    /**
     * BackgroundTask task 0 reads this store to compare the channel's first range with the range
     * holding the anchor id.
     */
    val itemStoreLazy: Lazy<MessageDao> = inject()

    override fun onZeroItemsLoaded() {
        g50.a_2.a.a("onZeroItemsLoaded start, state: " + stateHolder.value)
        // Before stateHolder has any value it reads null, which is not Loading, so the initial
        // load goes ahead.
        if (stateHolder.value is LoadState.Loading) {
            return
        }
        loader.load(PagingLoader.RequestType.INITIAL, JobTask(17, this))
    }

    fun getMessageRepository(): ChatService {
        return messageRepositoryLazy.value
    }

    override fun onItemAtEndLoaded(itemAtEnd: Message) {
        super.onItemAtEndLoaded(itemAtEnd)
        val logItem = LogMessages.LogItem(itemAtEnd.id, itemAtEnd.clientMessageId, itemAtEnd.createdAt).run {
            toPrettyJson()
        }
        g50.a_2.a.a("onItemAtEndLoaded start with " + logItem + ", state: " + stateHolder.value)
        if (stateHolder.value !is LoadState.Loading) {
            loader.load(PagingLoader.RequestType.AFTER, DispatchTask(itemAtEnd, 7, this))
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: Message) {
        super.onItemAtFrontLoaded(itemAtFront)
        val logItem = LogMessages.LogItem(itemAtFront.id, itemAtFront.clientMessageId, itemAtFront.createdAt).run {
            toPrettyJson()
        }
        g50.a_2.a.a("onItemAtFrontLoaded start with " + logItem + ", state: " + stateHolder.value)
        if (stateHolder.value !is LoadState.Loading) {
            loader.load(PagingLoader.RequestType.BEFORE, WorkTask(itemAtFront, 8, this))
        }
    }

    /**
     * Maps the channel list to a request for messages after the first channel's syncMessageId. For
     * syncMessageId 41 it calls updateReadState with channelId, 1 and 42; with no channel or a
     * null syncMessageId it emits an empty list instead.
     */
    class NewerMessagesLoader(private val boundaryCallback: MessageBoundaryCallback) :
        (List<ChannelAndContact>) -> dv.w_2<List<Message>> {

        override fun invoke(channels: List<ChannelAndContact>): dv.w_2<List<Message>> =
            channels.firstOrNull()?.channel?.syncMessageId?.let { syncMessageId ->
                boundaryCallback.getMessageRepository()
                    .updateReadState(boundaryCallback.channelId, 1, syncMessageId.toLong() + 1L) as dv.w_2<List<Message>>
            } ?: dv.w_2.just(emptyList<Message>())
    }

    class RangeLoadHandler(
        private val boundaryCallback: MessageBoundaryCallback,
        private val callback: PagingLoader.Request.Callback
    ) : (List<Message>) -> Unit {

        override fun invoke(messages: List<Message>) {
            // The delete runs before the range check, so it also runs for an empty page. An empty
            // page then calls onSuccess and returns without saving a range.
            boundaryCallback.getMessageRepository().deleteSelectedMessages(messages)
            // Example: a page with ids 5, 9 and 7 gives minId 5 and maxId 9, saved as the range
            // 5..9.
            val minId = messages.minByOrNull { it.id!! }?.id ?: run {
                callback.onSuccess()
                return
            }
            // Once minId exists the page is non-empty and its selected id is non-null, so this
            // fallback return is not reached.
            val maxId = messages.maxByOrNull { it.id!! }?.id ?: return
            // Remember the id range that is now stored for the channel
            boundaryCallback.getMessageRepository()
                .saveMessageRange(boundaryCallback.channelId, LongRange(minId, maxId))
            callback.onSuccess()
        }
    }

    /**
     * Unlike ErrorCallbackHandler it does not treat IgnoreException as success; every error
     * reaches onError.
     */
    class LoadErrorForwarder(private val callback: PagingLoader.Request.Callback) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            callback.onError(error)
        }
    }

    /**
     * Same filter as ErrorLogger: IgnoreException is dropped and any other error goes to l1_2.e.
     */
    object UnignoredErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            if (error !is IgnoreException) {
                l1_2.e(g50.a_2.a, error, error)
            }
        }
    }
}
