package app.chat2

import app.model.AppConfigChatNews
import app.model.ChatSettings
import app.model.User
import app.preference.AppPreferences
import app.repository.ChatService
import app.repository.CryptoStore
import app.repository.EventTracker
import app.repository.FileStorage
import app.repository.SessionApi
import app.repository.SettingsStore
import app.repository.UserService
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import app.email.VerifyEmail

/**
 * The signed-in user's side of the chat engine in one place: the user and session stores, the
 * settings, keys, chat and file stores around them. Koin builds it from its eight stores, each
 * found by its type.
 */
class ChatInteractor(
    val userRepository: UserService,
    val dataRepository: SettingsStore,
    val chatRepository: ChatService,
    val securityRepository: CryptoStore,
    val retryRepository: EventTracker,
    val systemRepository: SessionApi,
    val localData: AppPreferences,
    val fileRepository: FileStorage,
) {
    /** The signed-in user as the user store holds it. */
    fun getCurrentUser(): User = userRepository.getUser()

    /** Sends the verify mail to the new [email] (the user is stored with it unverified). */
    fun resolveTitle(email: String, unit: Unit): Single<VerifyEmail> =
        userRepository.updateEmail(email).map { it.toVerifyEmail() }

    fun clearSession() = userRepository.clearSession()

    /** Completes once the user, as the server now holds it, is stored again. */
    fun observeUploadStatus(): Completable =
        userRepository.fetchMyProfile().doOnSuccess { userRepository.saveUser(it) }.ignoreElement()

    fun isLoggedIn(): Boolean = userRepository.isLoggedIn()

    /** Fetches the app config from the server and stores its keys, display fields, deep links and chat news. */
    fun fetchUserConfig(): Single<ChatSettings> =
        userRepository.fetchSettings().doOnSuccess { ApplyChatSettings(this)(it) }

    /** When the friends were last synced (0 before the first sync). */
    fun getSyncCursor(): Long = dataRepository.getSyncTime()

    /** A sync is due when the last one, at the stored sync time, is a day old or none ran yet. */
    fun isSyncRequired(): Boolean = System.currentTimeMillis() - getSyncCursor() >= TimeUnit.DAYS.toMillis(1)

    /** Fetches and stores the friends again (and writes them into the phone book) when the sync at [since] is due; emits the time of this sync. */
    fun syncFrom(since: Long): Single<Long> = userRepository.fetchFriends().doOnSuccess { ContactListConsumer(this)(it) }
        .flatMap { userRepository.saveFriends(it).toSingleDefault(maxOf(since, System.currentTimeMillis())) }

    /** Fetches the user's friends from the server. */
    fun loadFriends() = userRepository.fetchFriends()

    /** The chat-news pages of the stored app config (the news tab's web site and web view URLs). */
    fun load(): Single<AppConfigChatNews> = Single.fromCallable { dataRepository.loadChatNews() }

    companion object {
        /** The mention being typed: an @ and the name after it, at the end of the text. */
        val PATTERN = MessageUseCase.MENTION_PATTERN
    }

    /** Uploads the avatar image through the media uploader; gives the uploaded file's url. */
    fun uploadFile(file: java.io.File): Single<String> =
        org.koin.java.KoinJavaComponent.get<app.repository.CacheStore>(app.repository.CacheStore::class.java)
            .readCacheItems(listOf(file), null).map { it.first() }

    /** Sets the uploaded image's url as the user's avatar (the stored user keeps it too). */
    fun updateAvatar(url: String): Completable = userRepository.updateAvatar(url).ignoreElement()

    /** The store of the contacts permission's first-ask flag. */
    val permissionStore: SettingsStore get() = dataRepository

    /** The user's contacts; with [friendsOnly] only the approved friends, without the open requests. */
    fun getContacts(friendsOnly: Boolean): Single<List<app.model.Contact>> =
        userRepository.fetchFriends().map { list -> if (friendsOnly) list.filter { it.isApprove != 0 } else list }

    /** The signed-in user (as getCurrentUser). */
    fun current(): User = getCurrentUser()

    /** The stored channels, as the group member screen observes one: this use case. */
    val channelDao: ChatInteractor get() = this

    /** The stored channel [channelId], emitted again on every change. */
    @Suppress("UNCHECKED_CAST")
    fun observeChannel(channelId: Int): io.reactivex.Flowable<List<app.model.Channel>> =
        chatRepository.observeChannels(arrayListOf(channelId)) as io.reactivex.Flowable<List<app.model.Channel>>

    /** The session calls of the SID9 screen: this use case. */
    val sessionManager: ChatInteractor get() = this

    /** The signed-in session's token. */
    fun getToken(): String = userRepository.getToken()

    /** The signed-in user, read when subscribed. */
    fun fetchSession(): Single<User> = Single.fromCallable { getCurrentUser() }
}
