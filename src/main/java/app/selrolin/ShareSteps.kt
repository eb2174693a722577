package app.selrolin

import app.callbacks2.toRx3
import app.chat2.UseCaseDependencies
import app.model.Channel
import app.model.CreateChannel
import app.view.ViewSelectableForwardChannel
import chat.message.SendTextData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.util.Collections
import java.util.IdentityHashMap
import java.util.UUID

// The steps of sharing a text from another app to the chats picked on the receive-shared screen
// (ReceiveSharedViewModel.loadShares), on the share use case's repositories.

/** The client message id of each running share, by the share's target list. */
private val shareMessageIds = Collections.synchronizedMap(IdentityHashMap<List<Int>, String>())

/** The direct chats with [userIds]: the server makes those that do not exist yet; each is stored. */
fun UseCaseDependencies.getContactChannels(userIds: List<Int>): Maybe<List<Channel>> =
    io.reactivex.Observable.fromIterable(userIds)
        .concatMapSingle { userId -> chatRepository.fetchChatDetails(userId).map { (it as CreateChannel).toChannelParams() } }
        .doOnNext { chatRepository.saveChannel(it) }
        .toList()
        .toRx3()
        .toMaybe()

/** Stores [message] as an outgoing text in each chat of [channelIds]; emits the chats that hold it. */
fun UseCaseDependencies.sendMessage(channelIds: List<Int>, message: String): Single<List<Int>> {
    val clientMessageId = shareMessageIds.getOrPut(channelIds) { UUID.randomUUID().toString() }
    return io.reactivex.Observable.fromIterable(channelIds.distinct())
        .concatMapSingle { channelId ->
            chatRepository.sendTextMessage(channelId, clientMessageId, null, SendTextData(message, emptyList()))
                .toSingleDefault(channelId)
        }
        .toList()
        .toRx3()
}

/** Every target chat is stored: those missing locally are fetched from the server and saved. */
fun UseCaseDependencies.createChannels(sent: List<Int>, validIds: List<Int>, messages: List<Int>): Single<List<Int>> =
    chatRepository.getChannels(validIds)
        .flatMap { stored ->
            val missing = validIds.distinct() - stored.map { it.channelId }.toSet()
            io.reactivex.Observable.fromIterable(missing)
                .concatMapSingle { chatRepository.fetchChannel(it, userRepository.getUserId()) }
                .doOnNext { chatRepository.saveChannel(it) }
                .toList()
        }
        .map { sent + validIds }
        .toRx3()

fun UseCaseDependencies.toChannelIds(channelIds: List<Int>): List<Int> = channelIds.distinct()

fun UseCaseDependencies.loadChannels(channelIds: List<Int>, validIds: List<Int>): Single<List<Channel>> =
    chatRepository.getChannels(channelIds.filter { it in validIds }).toRx3()

/** The chats as rows of the share list. */
fun UseCaseDependencies.toChannelDetails(channels: List<Channel>): List<ViewSelectableForwardChannel> =
    channels.map { ViewSelectableForwardChannel(group = it) }

/** The shared chats are shown in the chat list. */
fun UseCaseDependencies.saveChannels(rows: List<ViewSelectableForwardChannel>) =
    rows.mapNotNull { it.group }.forEach { chatRepository.saveChannel(it.copy(isShown = true)) }

/** A share that failed takes its stored texts back out of the chats in [messages]. */
fun UseCaseDependencies.rollback(error: Throwable, validIds: List<Int>, messages: List<Int>) {
    val clientMessageId = shareMessageIds.remove(validIds) ?: return
    messages.forEach { chatRepository.deleteMessagesLocal(it, listOf(clientMessageId)) }
}

/** The user's own text is now the newest message of each shared chat, so nothing there is unread. */
fun UseCaseDependencies.sendReadReceipts(
    rows: List<ViewSelectableForwardChannel>,
    validIds: List<Int>,
    messages: List<Int>,
): Single<List<ViewSelectableForwardChannel>> {
    shareMessageIds.remove(validIds)
    return io.reactivex.Completable.concat(messages.distinct().map { chatRepository.clearUnreadCount(it) })
        .toSingleDefault(rows)
        .toRx3()
}

/** The stored texts go out now: the pending message work starts again. */
fun UseCaseDependencies.notifyShared(rows: List<ViewSelectableForwardChannel>) = retryRepository.retry()

/** The result of a share to [items]: their chat ids, and [count] targets in all. */
internal fun SendReceiveSharedMessagesResult(items: List<ViewSelectableForwardChannel>, count: Int) =
    app.model.SendReceiveSharedMessagesResult(items.mapNotNull { it.group?.channelId }, count).also { it.items = items }
