package app.chat2

import app.model.Contact
import app.model.Message
import app.model.User
import app.model.ValueCode
import app.repository.ChatService
import app.repository.CryptoStore
import app.repository.FileStorage
import app.result.ChatResult
import chat.message.MessageType
import io.reactivex.Completable
import io.reactivex.Single
import java.security.PublicKey
import java.util.Date
import javax.crypto.Cipher
import kotlinx.coroutines.flow.Flow

// The store calls of the chat steps (sending, forwarding, restoring, retrying) under the names
// those steps call them by, over the stores' own members.

/** The signed-in [user] as the contact that sends a message. */
private fun User.asSender(): Contact =
    Contact(id, 1, 0, 0, Date(), Date(), phone, nickname, avatarUrl, username, ValueCode.FirstValueCode)

/**
 * The local copies of [messages] in each channel of [channelIds], sent by the signed-in [user] and
 * still sending (forwardMessagesLocal): the fake messages shown until the sent ones come back.
 */
fun ChatService.fetchSimilarChats(channelIds: List<Int>, messages: List<Message>, user: User?): Single<*> =
    forwardMessagesLocal(channelIds, messages, user!!.asSender())

/** Sends the stored [messages] to the channels [channelIds] (forwardMessagesToChats); emits the sent messages. */
@Suppress("UNCHECKED_CAST")
fun ChatService.syncContacts(channelIds: List<Int>, messages: List<*>): Single<ChatResult> =
    forwardMessagesToChats(channelIds, messages.filterIsInstance<Message>()).map { it as ChatResult }

/** Shares [shareData] in a message from the signed-in [user] (sendPoi). */
fun ChatService.sendCallEvent(user: User, shareData: share.ShareData): Single<*> = sendPoi(user.asSender(), shareData)

/** The restored [channels] stored again, at once. */
fun ChatService.deleteCache(channels: List<app.model.Channel>) = saveChannelsSync(ArrayList(channels))

/** Whether a failed message of this type is sent again rather than dropped: the types the chat shows. */
val MessageType.isRetryable: Boolean get() = visible

/** [text] encrypted with the RSA [publicKey] (OAEP), in Base64: how a request's AES key is sealed. */
fun CryptoStore.encryptWithPublicKey(text: String, publicKey: PublicKey): Single<String> = Single.fromCallable {
    val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding")
    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
    android.util.Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), android.util.Base64.NO_WRAP)
}

/** The bytes of the stored file [name]. */
fun FileStorage.readFileBytes(name: String): Single<ByteArray> = fetchFile(name).map { it.readBytes() }

/** Drops the messages [clientMessageIds] of [channelId] from the local store. */
fun MessageUseCase.removeMessages(channelId: Int, clientMessageIds: List<String>): Completable =
    Completable.fromAction { chatRepository.deleteMessagesLocal(channelId, clientMessageIds) }

/**
 * Copies the file at [path] (a stored document's local path) into the scoped [location] under
 * [name] (openFileStream); emits the copy.
 */
fun FileStorage.openScopedStream(path: String?, location: app.repository.StorageLocation.ScopedLocation, name: String?): Flow<*> =
    openFileStream(path!!, location, name)

/** Starts the read record of [userId] in [channelId] at the time the member joined (fetchMediaByDate). */
fun app.repository.MediaApi.fetchActivities(channelId: Int, userId: Int, joinedAt: Date?): Completable =
    fetchMediaByDate(channelId, userId, requireNotNull(joinedAt) { "member without a join time" })

/** The store of the signed-in user, as the media send steps read it. */
val MessageUseCase.userManager: app.repository.UserService get() = userRepository

/** The signed-in user as stored, or null before one signs in. */
fun app.repository.UserService.currentUser(): User? = getCurrentAddress()

/**
 * Stores the image message of the picked images [results] from [user] in [channelId] under
 * [clientMessageId], still sending, for the upload to pick up (sendImages).
 */
fun ChatService.sendImageMessages(results: List<app.model.ValidResult>, channelId: Int, user: User, clientMessageId: String, replyMessageId: Long?): Completable =
    sendImages(ArrayList(results.filterIsInstance<app.model.ValidImageResult>()), channelId, user.asSender(), clientMessageId, replyMessageId).ignoreElement()

/** The video message of the picked videos [results], stored as sendImageMessages stores images (sendVideos). */
fun ChatService.sendVideoMessages(results: List<app.model.ValidResult>, channelId: Int, user: User, clientMessageId: String, replyMessageId: Long?): Single<Unit> =
    sendVideos(ArrayList(results.filterIsInstance<app.model.ValidVideoResult>()), channelId, user.asSender(), clientMessageId, replyMessageId).toSingleDefault(Unit)

/**
 * The channel [channelId] as the server holds it now, stored again over the local copy (a channel's
 * info read anew, as when the user has lost a permission in it).
 */
fun ChatService.fetchChatInfo(channelId: Int): Single<app.model.Channel> {
    val store = this as id.co.velrotro.app.repository.ChatRepositoryImpl
    return store.fetchChannel(channelId, store.userRepository.getUserId()).doOnSuccess { saveChannel(it) }
}
