package app.callbacks2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.chat2.FileMessageUseCase
import app.chat2.MessageUseCase
import app.model.Message2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** RxJava 2 work of the chat use cases as RxJava 3, the form the room's message callbacks subscribe to. */
internal fun <T : Any> io.reactivex.Single<T>.toRx3(): Single<T> = Single.create { emitter ->
    val disposable = subscribe(emitter::onSuccess, emitter::tryOnError)
    emitter.setCancellable(disposable::dispose)
}

internal fun io.reactivex.Completable.toRx3(): Completable = Completable.create { emitter ->
    val disposable = subscribe(emitter::onComplete, emitter::tryOnError)
    emitter.setCancellable(disposable::dispose)
}

/** Downloads of file messages' documents; the room reaches them as [repository]. */
class RoomDocuments(private val files: FileMessageUseCase) {
    val repository: RoomDocuments get() = this

    /** Fetches the document of [message] to the device; emits the message once its file is there. */
    fun download(message: Message2): Single<Message2> =
        io.reactivex.Completable.wrap(files.downloadFile(message)).toSingleDefault(message).toRx3()
}

/**
 * The room's message steps: links copied to the clipboard, failed messages sent again, messages
 * deleted on the server and on the device. [channelId] gives the room's channel.
 */
class RoomMessages(private val messages: MessageUseCase, private val context: Context, private val channelId: () -> Int) {
    val linkRepository: RoomMessages get() = this
    val messageRepository: RoomMessages get() = this

    fun copyLink(url: String): Completable = Completable.fromAction {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(url, url))
    }.subscribeOn(AndroidSchedulers.mainThread())

    /** Puts [list] back in the outbox of [channelId]; the pending message work then runs again. */
    fun retryMessages(channelId: Int, list: List<Message2>): Completable = io.reactivex.Completable.fromAction {
        list.filter { it.channelId == channelId }.forEach { messages.chatRepository.retryMessage(it) }
        messages.retryRepository.retry()
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).toRx3()

    /** Deletes the messages with these server ids from the room on the server; emits the ids once done. */
    fun deleteRemote(ids: List<Long>): Single<List<Long>> =
        io.reactivex.Completable.defer { messages.chatRepository.deleteMessagesRemote(channelId(), ids, false) }
            .toSingleDefault(ids).toRx3()

    /** Removes [message] from the room's database. */
    fun deleteLocal(message: Message2): Completable = Completable.fromAction {
        messages.chatRepository.deleteMessagesLocal(message.channelId, listOf(message.clientMessageId))
    }
}
