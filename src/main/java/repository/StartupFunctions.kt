package repository

import ads.Ad
import app.chat2.AdsPipelineFactory
import app.chat2.MessageUseCase
import app.chat2.OfflineSyncManager
import app.model.Message
import app.model.User
import chat.message.SortOrder
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * The functions of the start-up chains in AppLifecycleCallback, and the adapters that hand them to
 * Rx2. An adapter calls its function for every kind; kind only tags the call site.
 */
class CompletableFunctionAdapter(private val kind: Int, private val function: Function1<*, *>) :
    Function<Any, CompletableSource>, Predicate<Any> {
    @Suppress("UNCHECKED_CAST")
    private fun call(value: Any) = (function as (Any) -> Any?)(value)

    override fun apply(value: Any) = call(value) as CompletableSource

    override fun test(value: Any) = call(value) as Boolean
}

/** Hands a function that returns a Single to flatMap. */
class FlatMapAdapter(private val kind: Int, private val function: Function1<*, *>) : Function<Any, SingleSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any) = (function as (Any) -> Any?)(value) as SingleSource<Any>
}

class OfflineMapperAdapter(private val kind: Int, private val function: Function1<*, *>) : Function<Any, Iterable<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any) = (function as (Any) -> Any?)(value) as Iterable<Any>
}

/** Emits the channels of the offline-sync list one by one. */
object OfflineSyncMapper : (List<OfflineSyncManager.OfflineMessageData>) -> Iterable<OfflineSyncManager.OfflineMessageData> {
    override fun invoke(list: List<OfflineSyncManager.OfflineMessageData>) = list
}

/** Syncs one channel from the message it was last synced to. */
class OfflineSyncCompleter(private val manager: OfflineSyncManager) : (OfflineSyncManager.OfflineMessageData) -> Completable {
    override fun invoke(data: OfflineSyncManager.OfflineMessageData) =
        manager.syncRepository.completeTask(data.channelId, data.syncMessageId)
}

/** The messages still marked as being sent (Greater). */
object PendingMessagesMapper : (Any) -> List<Message> {
    override fun invoke(messages: Any) = (messages as List<*>).filterIsInstance<Message>().filter { it.sendingState == SortOrder.Greater }
}

/** Marks messages that a former install left in the sending state as failed (Less). */
class SendingStateUpdateFunction(private val useCase: MessageUseCase) : (List<Message>) -> Completable {
    override fun invoke(messages: List<Message>) = Completable.merge(messages.map {
        useCase.chatRepository.updateMessageStatus(it.channelId, it.clientMessageId, SortOrder.Less).ignoreElement()
    })
}

/** Stores the ads fetched for each slot, so the screens read them from the settings. */
class AdsResultFunction(private val useCase: AdsPipelineFactory) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(ads: Any) = useCase.dataRepository.updateAdsInfo(ads as Map<String, List<Ad>>)
}

/** A profile whose email is set but not verified yet. */
object ProfileMapper : (User) -> Boolean {
    override fun invoke(user: User) = user.email.isNotEmpty() && !user.isEmailValid
}
