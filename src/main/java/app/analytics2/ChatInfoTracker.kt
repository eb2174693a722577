/*
 * Sends chat info screen events to a TrackerComposite and fills their properties from channel and
 * contact lookups. loadChannel and loadUserInfo fetch through use cases injected by Koin, blocking
 * the caller. Each result they find is kept in an in-memory map for later calls. Every track
 * method and every find alias goes through these two methods. Room type labels come from the
 * companion's chatRoomTypeOf, and deleteChat builds a lazy Completable that looks up a user's
 * channel id and then deletes that channel.
 */
package app.analytics2

import app.analytics.TrackerComposite
import app.chat2.ChatInteractor
import app.chat2.MessageUseCase
import app.koin2.KoinOwner
import org.koin.core.component.inject
import app.model.ChannelDetail
import app.model.ChannelDetailType
import app.model.Contact
import app.model.Distinct
import app.model.GroupChannelType
import moderation.UserActionType
import notification.NotificationTarget

/**
 * The caches belong to each instance, so two instances look up the same channel separately.
 */
class ChatInfoTracker(
    val eventTracker: TrackerComposite,
) : KoinOwner {
    /**
     * inject returns a Lazy, so the use case is resolved on first access, not at construction.
     */
    private val chatUseCase by inject<MessageUseCase>()
    private val userInfoUseCase by inject<ChatInteractor>()
    /**
     * Keyed by channel id. Entries are only added here, never removed, and a lookup that finds
     * nothing is not stored, so it is tried again on the next call.
     */
    private val channelCache = mutableMapOf<Int, ChannelDetail>()
    /**
     * Keyed by user id and filled the same way as channelCache.
     */
    private val userInfoCache = mutableMapOf<Int, Contact>()

    fun loadChannel(channelId: Int): ChannelDetail? {
        // A cached channel is returned at once. Otherwise blockingGet holds the calling thread
        // until the lookup yields, and any error from the lookup is thrown to the caller.
        return channelCache[channelId] ?: run {
            // Only the first element of the result is used; an empty result gives null and leaves
            // the cache unchanged.
            chatUseCase.getChannelMembers(channelId).blockingGet().firstOrNull()?.also { channel ->
                channelCache[channelId] = channel
            }
        }
    }

    fun loadUserInfo(userId: Int): Contact? {
        return userInfoCache[userId] ?: run {
            // Same pattern as loadChannel: the first contact of the result, cached only when one
            // is present.
            userInfoUseCase.userRepository.getContactsByUserId(userId).blockingGet().firstOrNull()?.also { contact ->
                userInfoCache[userId] = contact
            }
        }
    }

    fun trackClickDeleteOption(options: UserActionType, target: NotificationTarget.ContactTarget){
        val properties = mutableMapOf<String, Any>()
        // is_official_account carries contact.isRegularUser() and is left out when no contact is
        // found; status is always set, so the event has at least one property.
        loadUserInfo(target.userId)?.let { contact ->
            properties["is_official_account"] = contact.isRegularUser()
        }
        properties["status"] = options.symbol
        eventTracker.trackEventWithProperties("Chat_Info_clickDeleteOption", properties)
    }

    companion object {
    @JvmStatic
    fun chatRoomTypeOf(type: ChannelDetailType): String {
        // For example, a Distinct type gives individual, a GroupChannelType gives group, and any
        // other type gives unknown.
        return when (type) {
            is Distinct -> "individual"
            is GroupChannelType -> "group"
            else -> "unknown"
        }
    }
    /** The chat_room_type property of a channel type, as chatRoomTypeOf gives it. */
    @JvmStatic fun roomTypeOf(type: ChannelDetailType): String = chatRoomTypeOf(type)
    /**
     * A third name for chatRoomTypeOf, with identical output.
     */
    @JvmStatic fun chatRoomTypeName(type: ChannelDetailType): String = chatRoomTypeOf(type)
    }

    /** The channel as the chat info screens look it up (loadChannel). */
    fun findChannel(channelId: Int): ChannelDetail? = loadChannel(channelId)

    /** The client the events go to. */
    val analyticsClient: TrackerComposite get() = eventTracker


    fun trackClickMute(target: NotificationTarget.ChannelTarget){
        val properties = mutableMapOf<String, Any>()
        val channel = loadChannel(target.channelId)
        // chat_room_type is added only when the channel was found and has a type; both properties
        // are optional, and the event is sent even with an empty map.
        channel?.channelDetailType?.let { type ->
            properties["chat_room_type"] = chatRoomTypeOf(type)
        }
        // When getDirectContact returns null, is_official_account is omitted.
        channel?.getDirectContact()?.let { contact ->
            properties["is_official_account"] = contact.isRegularUser()
        }
        eventTracker.trackEventWithProperties("Chat_Info_clickMute", properties)
    }

    /**
     * Same property rules as trackClickMute, under a different event name.
     */
    fun trackClickSearch(target: NotificationTarget.ChannelTarget) {
        val properties = mutableMapOf<String, Any>()
        val channel = loadChannel(target.channelId)
        channel?.channelDetailType?.let { type ->
            properties["chat_room_type"] = chatRoomTypeOf(type)
        }
        channel?.getDirectContact()?.let { contact ->
            properties["is_official_account"] = contact.isRegularUser()
        }
        eventTracker.trackEventWithProperties("Chat_Info_clickSearch", properties)
    }

    /**
     * Builds the same properties as trackClickMute plus is_friend, without sending anything;
     * LinkedHashMap keeps the insertion order chat_room_type, is_official_account, is_friend.
     */
    fun buildEventProperties(target: NotificationTarget.ChannelTarget): LinkedHashMap<String, Any> {
        val properties = LinkedHashMap<String, Any>()
        val channel = loadChannel(target.channelId)
        channel?.channelDetailType?.let { type ->
            properties["chat_room_type"] = chatRoomTypeOf(type)
        }
        channel?.getDirectContact()?.let { contact ->
            properties["is_official_account"] = contact.isRegularUser()
            // is_friend holds contact.isApproved() and, like is_official_account, appears only
            // when a direct contact exists.
            properties["is_friend"] = contact.isApproved()
        }
        return properties
    }

    /** The names the chat info sheet calls. */
    val analytics: TrackerComposite get() = eventTracker

    /**
     * Shares the user cache with loadUserInfo.
     */
    fun findContact(userId: Int): Contact? = loadUserInfo(userId)

    /**
     * Forwards the same arguments unchanged to trackClickDeleteOption.
     */
    fun trackAction(options: UserActionType, target: NotificationTarget.ContactTarget) = trackClickDeleteOption(options, target)

    /** Deletes the direct chat with [userId]: its channel is looked up, then deleted. */
    fun deleteChat(userId: Int): io.reactivex.rxjava3.core.Completable {
        // Only the chain is built here; no lookup or delete runs until the returned Completable is
        // subscribed, and each subscription repeats both steps.
        val delete = chatUseCase.getChannelId(userId).flatMapCompletable { chatUseCase.chatRepository.deleteChannels(listOf(it)) }
        // create subscribes to the chain once per subscriber and passes on its completion or
        // error.
        return io.reactivex.rxjava3.core.Completable.create { emitter ->
            val disposable = delete.subscribe(emitter::onComplete, emitter::onError)
            // Disposing the outer subscription also disposes the inner chain.
            emitter.setCancellable(disposable::dispose)
        }
    }

    /** Logs plain events with properties through the same trackers. */
    val eventLogger: app.analytics.AnalyticsTracker get() = app.analytics.AnalyticsTracker(eventTracker)

    /** The room of [channelId] for the chat room's events (loadChannel). */
    fun findChatRoom(channelId: Int): ChannelDetail? = loadChannel(channelId)
}
