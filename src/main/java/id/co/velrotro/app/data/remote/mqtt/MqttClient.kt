/*
 * Receives pushes from an MQTT broker and turns each one into local data changes, system
 * notifications and app events. create builds a Paho Android client keyed by the current user's id
 * and installs a callback. Its connection methods post idle, connected or connection-lost states
 * to the shared state holder. Its messageArrived routes broker presence topics to contact online
 * and offline flags, and routes every other JSON payload by its push_type field to the matching
 * use case. Work a message starts is subscribed at once and held by the app-wide composite.
 * disconnect asks Paho to disconnect, and clearClient then releases and nulls the client under the
 * same instance lock that create and disconnect hold.
 */
package id.co.velrotro.app.data.remote.mqtt

import app.action.addToAppComposite
import android.app.NotificationManager
import android.content.Context
import androidx.camera.core.impl.l1_2
import app.scan.EventSubjectFactory
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import event.EmailVerifiedEvent
import event.LifeStyleNotificationEvent
import event.PostCreatedEvent
import event.RemovedFromChannelEvent
import event.StickerDisabledEvent
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.remote.response.CloudLifeStyleNotification
import id.co.velrotro.app.data.remote.response.CloudLifeStyleNotificationDeserializer
import id.co.velrotro.app.data.remote.response.CloudRetractMessageNotification
import id.co.velrotro.app.data.remote.response.CloudRevokedSticker
import id.co.velrotro.app.data.remote.response.MqttChangeChannelInfoResponse
import id.co.velrotro.app.data.remote.response.MqttChannelActionResponse
import id.co.velrotro.app.data.remote.response.MqttContentMessage
import id.co.velrotro.app.data.remote.response.MqttEmailVerification
import id.co.velrotro.app.data.remote.response.MqttMessageTypingEvent
import id.co.velrotro.app.data.remote.response.MqttReadDeliveredNotification
import id.co.velrotro.app.data.remote.response.MqttRemoveChannelMember
import id.co.velrotro.app.extension.fromJson
import id.co.velrotro.app.extension.toPrettyJson
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NoResourceException
import io.reactivex.rxkotlin.subscribeBy
import app.log.Logger2
import app.notification.NotificationSender
import app.chat.notification.ChatMessageNotifier
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.repository.ChatService
import app.support.GsonHolder
import support.MqttConnected
import support.MqttConnectionLost
import support.MqttIdle
import app.support.StateHolder
import app.chat2.ChatInteractor
import app.chat2.ChatReadSync
import app.chat2.ContactInfoUseCase
import app.chat2.DataHolder
import app.chat2.MapperAdapter
import app.chat2.MessageUseCase
import usecase.NotificationUseCase
import app.chat2.PostUseCase
import app.chat2.StickerDownloadService
import usecase.TypingEventMapper
import usecase.TypingEventSaver
import app.chat2.TypingRepositories
import app.utils.NotificationUtil
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.disposables.CompositeDisposable

/**
 * The context is used to build the Paho client and to reach the notification manager. The state
 * holder receives every connection state this class posts, starting with idle when the instance is
 * built.
 */
class MqttClient(private val context: Context, private val mqttStateManager: StateHolder) : KoinComponent {
    /**
     * Written by create and set to null only by clearClient, and every write happens while this
     * instance's lock is held.
     */
    private var mqttClient: MqttAndroidClient? = null
    /**
     * Cleared by disconnect. The subscriptions made in messageArrived go to the app-wide composite
     * instead, so clearing this does not cancel them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Koin resolves each of these dependencies lazily on first use, so constructing this class
     * does not need them to be ready yet.
     */
    private val chatInteractor: ChatInteractor by inject()
    private val messageUseCase: MessageUseCase by inject()
    private val chatService: ChatService by inject()
    private val stickerDownloadService: StickerDownloadService by inject()
    private val postUseCase: PostUseCase by inject()
    private val contactInfoUseCase: ContactInfoUseCase by inject()
    private val chatReadSync: ChatReadSync by inject()
    private val typingRepositories: TypingRepositories by inject()
    private val dataHolder: DataHolder by inject()
    private val notificationUseCase: NotificationUseCase by inject()

    /**
     * Idle is posted once per instance, before any client exists. Only the callback installed by
     * create later moves the state to connected or connection lost.
     */
    init {
        mqttStateManager.state.postValue(MqttIdle)
    }

    /** The Paho client: null until [create] builds it and again after a disconnect. */
    val client: MqttAndroidClient?
        get() = mqttClient

    /** Builds the client; [BaseViewModel.checkMqttClient] connects it. */
    fun connectMQTT() = create()

    /**
     * Shares the instance lock with disconnect and clearClient, so a client is never built while
     * another thread is tearing one down. It builds and wires the client but opens no connection
     * itself.
     */
    @Synchronized
    fun create() {
        val user = chatInteractor.userRepository.getUser()
        // The client id is the current user's id as text, so user 42 gives "42"; with no stored
        // user the safe call yields the text "null". messageArrived reads other clients' ids the
        // same way, parsing clientid back to an Int.
        mqttClient = MqttAndroidClient(context, System.getProperty(BROKER_URL_SETTING) ?: BROKER_URL, user?.id.toString())
        // MqttCallbackExtended adds connectComplete, which Paho calls on the first connect and
        // again on each automatic reconnect, so the connected state is posted after every
        // reconnect as well.
        mqttClient?.setCallback(object : MqttCallbackExtended {
            override fun connectionLost(cause: Throwable?) {
                Logger2.verbose("connectionLost $cause")
                // No reconnect is attempted here; the cause is logged and only the lost state is
                // posted.
                mqttStateManager.state.postValue(MqttConnectionLost)
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                Logger2.verbose("deliveryComplete")
            }

            override fun connectComplete(reconnect: Boolean, serverUri: String?) {
                Logger2.verbose("connectComplete: reconnect = $reconnect")
                mqttStateManager.state.postValue(MqttConnected)
            }

            // Dispatch happens by topic first, then by the payload's push_type. The asynchronous
            // work each branch starts is subscribed here and not awaited.
            override fun messageArrived(topic: String?, message: MqttMessage?) {
                if (topic == null) {
                    return
                }
                // Broker system topics ending in /connected report a client coming online. The
                // payload's clientid field, parsed as an Int, is used as the contact id, so
                // {"clientid":"42"} marks contact 42 online.
                if (topic.startsWith("\$SYS") && topic.endsWith("/connected") && message != null) {
                    val content = String(message.payload, Charsets.UTF_8)
                    val gson = GsonHolder.getGson()
                    val messageType = object : TypeToken<Map<String, Any?>>() {}.type
                    // Gson reading into a Map type returns String for JSON strings and Double for
                    // JSON numbers, so the clientid cast below expects the id to arrive as a JSON
                    // string.
                    val mqttMessage = gson.fromJson<Map<String, Any?>>(content, messageType) as Map<String, Any?>
                    Logger2.warn("MQTT message arrived: ${mqttMessage.toPrettyJson()}")
                    val clientId = mqttMessage["clientid"] as String
                    contactInfoUseCase.contactRepository.setOnline(clientId.toInt())
                        .subscribeBy(onError = { l1_2.e(Logger2, it, it) })
                        .addToAppComposite(App.instance!!)
                    return
                } else if (topic.startsWith("\$SYS") && topic.endsWith("/disconnected") && message != null) {
                    val content = String(message.payload, Charsets.UTF_8)
                    val gson = GsonHolder.getGson()
                    val messageType = object : TypeToken<Map<String, Any?>>() {}.type
                    val mqttMessage = gson.fromJson<Map<String, Any?>>(content, messageType) as Map<String, Any?>
                    Logger2.warn("MQTT message arrived: ${mqttMessage.toPrettyJson()}")
                    val clientId = mqttMessage["clientid"] as String
                    contactInfoUseCase.contactRepository.setOffline(clientId.toInt())
                        .subscribeBy(onError = { l1_2.e(Logger2, it, it) })
                        .addToAppComposite(App.instance!!)
                    return
                } else if (message == null) {
                    return
                } else {
                    // Payloads are read as UTF-8 and parsed loosely into a map only to find
                    // push_type. Each branch below then parses the same text again into its own
                    // response class.
                    val content = String(message.payload, Charsets.UTF_8)
                    val gson = GsonHolder.getGson()
                    val messageType = object : TypeToken<Map<String, Any?>>() {}.type
                    // Malformed JSON is caught and yields null, as does the JSON literal null.
                    // Both cases end at the log-and-return below.
                    val mqttMessage = try {
                        gson.fromJson<Map<String, Any?>>(content, messageType) as? Map<String, Any?>
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    if (mqttMessage == null) {
                        Logger2.info("It could not parse this payload = $content")
                        return
                    }
                    Logger2.warn("MQTT message arrived: ${mqttMessage.toPrettyJson()}")
                    // A missing or non-string push_type becomes null, matches no branch, and
                    // reaches the final log.
                    val pushType = mqttMessage["push_type"] as? String

                    // MESG carries a chat message. It is converted using the local public key
                    // label, paired with the contact from toStrangerContact, and handed to
                    // sendMessage along with the previous message id.
                    if (pushType == "MESG") {
                        try {
                            val contentMessage = MqttContentMessage::class.java.fromJson(content) as MqttContentMessage
                            messageUseCase.sendMessage(
                                contentMessage.channelId,
                                contentMessage.toMessage(messageUseCase.securityRepository.getPublicKeyLabel()),
                                contentMessage.toStrangerContact(),
                                contentMessage.previousMessageId
                            ).subscribe({}, { Logger2.info(it) })
                                .addToAppComposite(App.instance!!)
                        } catch (e: JsonSyntaxException) {
                            Logger2.info("It could not parse this payload = $content")
                        }
                    } else if (pushType == "EMAIL_VERIFIED") {
                        try {
                            val mqttEmailVerification = MqttEmailVerification::class.java.fromJson(content) as MqttEmailVerification
                            // The stored user is replaced by a copy whose email flag comes from
                            // the payload. Only after that save is EmailVerifiedEvent published
                            // with the payload's email and flag.
                            val emailVerify = mqttEmailVerification.isEmailVerify
                            val userPreferences = chatInteractor.userRepository
                            val currentUser = userPreferences.getUser()!!
                            userPreferences.saveUser(currentUser.copy(isEmailValid = emailVerify))
                            EventSubjectFactory.publishEvent(
                                EmailVerifiedEvent(
                                    mqttEmailVerification.email,
                                    mqttEmailVerification.isEmailVerify
                                )
                            )
                        } catch (e: JsonSyntaxException) {
                            Logger2.info("It could not parse this payload = $content")
                        }
                    } else if (pushType == "MESG_RETRACT") {
                        // MESG_RETRACT fetches the retracted message again by its client message
                        // id. When that completes, the channel's notification is rebuilt from the
                        // messages still unread.
                        val retractMessageNotification: CloudRetractMessageNotification =
                            CloudRetractMessageNotification::class.java.fromJson(content) as CloudRetractMessageNotification
                        messageUseCase
                            .fetchChannelMessages(
                                retractMessageNotification.channelId,
                                listOf(retractMessageNotification.clientMessageId)
                            )
                            .subscribeBy(
                                onError = { l1_2.e(Logger2, it, it) },
                                onComplete = {
                                    try {
                                        val channelId = retractMessageNotification.channelId
                                        // blockingGet waits for this channel's unread list on
                                        // whichever thread delivers onComplete.
                                        val unreadMessages = notificationUseCase.messageRepository
                                            .getUnreadMessages(retractMessageNotification.channelId)
                                            .blockingGet()
                                        // The notifier receives the channel id and the unread
                                        // messages fetched just above, so the rebuilt notification
                                        // no longer reflects the retracted one once the refetch
                                        // has applied.
                                        val messageNotification = NotificationSender.buildNotification(
                                            ChatMessageNotifier(
                                                channelId = channelId,
                                                messages = unreadMessages,
                                            ),
                                        ).build()
                                        NotificationUtil.show(
                                            messageNotification,
                                            retractMessageNotification.channelId,
                                            "message",
                                            4
                                        )
                                    } catch (e: NoResourceException) {
                                        // When NoResourceException is thrown while building, the
                                        // channel's notification is cancelled instead of rebuilt,
                                        // using tag "message" and the channel id as the
                                        // notification id.
                                        val notificationManager =
                                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                        notificationManager.cancel("message", retractMessageNotification.channelId)
                                        // If no message notifications remain after that, the
                                        // notification with id -1001 under the same tag is
                                        // cancelled too.
                                        if (!NotificationUtil.hasMessageNotifications(notificationManager))
                                            notificationManager.cancel("message", -1001)
                                    }
                                }
                            )
                            .addToAppComposite(App.instance!!)
                    } else if ("STICKER_DISABLED" == pushType) {
                        // The revoked package id is stored before StickerDisabledEvent is
                        // published with that same id.
                        val revokedSticker: CloudRevokedSticker = CloudRevokedSticker::class.java.fromJson(content) as CloudRevokedSticker
                        stickerDownloadService.stickerRepository.saveRevokedStickerPack(revokedSticker.stickerPackageId)
                        EventSubjectFactory.publishEvent(StickerDisabledEvent(revokedSticker.stickerPackageId))
                    } else if ("JOIN_CHANNEL" == pushType) {
                        // JOIN_CHANNEL uses only the channel id from the payload; the member list
                        // is fetched again rather than taken from the push.
                        val mqttChannelNewMembers: MqttChannelActionResponse =
                            MqttChannelActionResponse::class.java.fromJson(content) as MqttChannelActionResponse
                        messageUseCase.fetchChannelMembers(mqttChannelNewMembers.channelId)
                            .subscribe(
                                {},
                                {
                                    l1_2.e(Logger2, it, it)
                                }
                            )
                            .addToAppComposite(App.instance!!)
                    } else if ("LEAVE_CHANNEL" == pushType) {
                        // LEAVE_CHANNEL removes exactly the user ids listed in the payload from
                        // the named channel.
                        val mqttChannelNewMembers: MqttChannelActionResponse =
                            MqttChannelActionResponse::class.java.fromJson(content) as MqttChannelActionResponse
                        val memberList = mqttChannelNewMembers.userIds
                        val channelId = mqttChannelNewMembers.channelId
                        messageUseCase.removeMembers(channelId, memberList)
                            .subscribe(
                                {},
                                {
                                    l1_2.e(Logger2, it, it)
                                }
                            )
                            .addToAppComposite(App.instance!!)
                    } else if ("CHANGE_CHANNEL_INFO" == pushType) {
                        // A null name or avatar URL becomes an empty string before updateChannel
                        // is called.
                        val mqttChangeChannelInfo: MqttChangeChannelInfoResponse =
                            MqttChangeChannelInfoResponse::class.java.fromJson(content) as MqttChangeChannelInfoResponse
                        messageUseCase.chatRepository
                            .updateChannel(
                                mqttChangeChannelInfo.channelId,
                                mqttChangeChannelInfo.name.orEmpty(),
                                mqttChangeChannelInfo.avatarUrl.orEmpty()
                            )
                            .subscribeBy(
                                onError = {
                                    l1_2.e(Logger2, it, it)
                                }
                            )
                            .addToAppComposite(App.instance!!)
                    } else if ("REMOVE_CHANNEL_MEMBER" == pushType) {
                        val eventInfo: MqttRemoveChannelMember = MqttRemoveChannelMember::class.java.fromJson(content) as MqttRemoveChannelMember
                        // The event is published before the removal is subscribed, and only when
                        // the current user's id is among the removed ids. The removal itself
                        // covers every listed id.
                        if (eventInfo.userIds.contains(chatInteractor.getCurrentUser().id)) {
                            EventSubjectFactory.publishEvent(RemovedFromChannelEvent())
                        }
                        // Failures of type IgnoreException are dropped silently. Any other error
                        // goes to the same error call the other branches use.
                        messageUseCase.removeMembers(eventInfo.channelId, eventInfo.userIds)
                            .subscribeBy(
                                onError = { throwable ->
                                    if (throwable !is IgnoreException) l1_2.e(Logger2, throwable, throwable)
                                }
                            )
                            .addToAppComposite(App.instance!!)
                    } else if (pushType == "POST_COMMENTED" || pushType == "POST_LIKED" || pushType == "POST_MENTIONED" || pushType == "POST_COMMENT_MENTIONED") {
                        // Comment, like and mention pushes share one shape, read through
                        // CloudLifeStyleNotificationDeserializer, and a Gson with that adapter is
                        // built for each such message. The converted notification is saved, and
                        // the event below is published right after the save is subscribed, without
                        // waiting for it to finish.
                        val gson1 = com.google.gson.GsonBuilder()
                            .registerTypeAdapter(CloudLifeStyleNotification::class.java, CloudLifeStyleNotificationDeserializer())
                            .create()
                        postUseCase.saveItem(gson1.fromJson(content, CloudLifeStyleNotification::class.java).toLifeStyleNotification())
                            .subscribeBy(
                                onError = { l1_2.e(Logger2, it, it) }
                            )
                            .addToAppComposite(App.instance!!)
                        EventSubjectFactory.publishEvent(LifeStyleNotificationEvent())
                    } else if (pushType == "POST_UNLIKED") {
                        // POST_UNLIKED reads the same shape with a freshly built Gson. The
                        // notification itself is not saved; only the id it composes is used.
                        val gson1 = com.google.gson.GsonBuilder()
                            .registerTypeAdapter(CloudLifeStyleNotification::class.java, CloudLifeStyleNotificationDeserializer())
                            .create()

                        val pushLifeStyle = gson1.fromJson(content, CloudLifeStyleNotification::class.java)
                        // The id from composeNotificationId goes to submitPost. The system
                        // notification whose id is the post id, posted with no tag, is then
                        // cancelled.
                        postUseCase.lifeStyleRepository.submitPost(pushLifeStyle.composeNotificationId())
                            .subscribeBy(
                                onError = { l1_2.e(Logger2, it, it) }
                            )
                            .addToAppComposite(App.instance!!)
                        (App.instance!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                            pushLifeStyle.postId
                        )
                    } else if (pushType == "POST_CREATED") {
                        // POST_CREATED only publishes an event; the payload is not read beyond
                        // push_type.
                        EventSubjectFactory.publishEvent(PostCreatedEvent())
                    } else if (pushType == "MESSAGE_READ_V2") {
                        // MESSAGE_READ_V2 and MESSAGE_DELIVERED share one payload class. Both pass
                        // the channel id, user id and message id, here to updateMediaStatus.
                        val receiveReadMessagePayload: MqttReadDeliveredNotification =
                            MqttReadDeliveredNotification::class.java.fromJson(content) as MqttReadDeliveredNotification
                        messageUseCase.readRecordRepository.updateMediaStatus(
                            receiveReadMessagePayload.channelId,
                            receiveReadMessagePayload.userId,
                            receiveReadMessagePayload.messageId
                        )
                            .subscribeBy(onError = { l1_2.e(Logger2, it, it) })
                            .addToAppComposite(App.instance!!)
                    } else if (pushType == "MESSAGE_DELIVERED") {
                        // The delivered case passes the same three ids, in the same order, to
                        // fetchMediaCount instead.
                        val receiveDeliveredMessagePayload: MqttReadDeliveredNotification =
                            MqttReadDeliveredNotification::class.java.fromJson(content) as MqttReadDeliveredNotification
                        messageUseCase.readRecordRepository.fetchMediaCount(
                            receiveDeliveredMessagePayload.channelId,
                            receiveDeliveredMessagePayload.userId,
                            receiveDeliveredMessagePayload.messageId
                        )
                            .subscribeBy(onError = { l1_2.e(Logger2, it, it) })
                            .addToAppComposite(App.instance!!)
                    } else if (pushType == "MESSAGE_TYPING") {
                        // The incoming typing event is converted once and shared by both steps of
                        // the chain below.
                        val payload: MqttMessageTypingEvent = MqttMessageTypingEvent::class.java.fromJson(content) as MqttMessageTypingEvent
                        val typingEvent = payload.toMessageTypingEvent()
                        val typingEvents = typingRepositories.typingRepository.getTypingEvents()
                        // MaybeFilterSingle turns the Single of stored typing events into a Maybe
                        // that is empty whenever the TypingEventMapper predicate rejects them.
                        // MaybeFlatMapCompletable then runs the TypingEventSaver completable only
                        // for a value that passed, so a rejected event completes without saving
                        // anything.
                        val mappedEvents = MaybeFilterSingle(typingEvents, MapperAdapter<_, Boolean>(7, TypingEventMapper(typingEvent)))
                        MaybeFlatMapCompletable(mappedEvents, MapperAdapter<_, io.reactivex.Completable>(14, TypingEventSaver(typingRepositories, typingEvent)))
                            .subscribeBy(onError = { Logger2.info(it) })
                            .addToAppComposite(App.instance!!)
                    } else {
                        // Any push_type not matched above, including a missing one, is only logged
                        // together with the full payload.
                        Logger2.wtf("We doesn't handle this Push Type : payload = $content")
                    }
                }
            }
        })
    }

    /**
     * Tears the client down asynchronously. Paho reports the result through the listener, so the
     * field may still hold the old client after this method returns.
     */
    @Synchronized
    fun disconnect() {
        try {
            // This class's own subscriptions are disposed before the client is asked to
            // disconnect.
            disposables.clear()
            // Both listener outcomes end in clearClient, so the client is released whether or not
            // the broker acknowledged the disconnect. With no client the call is skipped and the
            // field stays null.
            mqttClient?.disconnect(null, object : IMqttActionListener {
                override fun onSuccess(token: IMqttToken?) {
                    Logger2.verbose("disconnect onSuccess")
                    // clearClient takes the instance lock again, so it waits for any create or
                    // disconnect still running on another thread.
                    clearClient(this@MqttClient)
                }

                override fun onFailure(token: IMqttToken?, exception: Throwable?) {
                    Logger2.info("disconnect onFailure : $exception")
                    clearClient(this@MqttClient)
                }
            })
        } catch (e1: Exception) {
            // Exceptions thrown synchronously are logged, and the client is still released.
            Logger2.verbose(e1)
            clearClient(this@MqttClient)
        }
    }

    companion object {
        /**
         * The broker the client connects to; the code names none, so this is a placeholder of the
         * API's domain. The system property BROKER_URL_SETTING, when set, points the client at
         * another broker, such as one on this machine for runs and tests.
         */
        const val BROKER_URL = "ssl://mqtt.messenger.example:8883"
        const val BROKER_URL_SETTING = "velrotro.mqtt.url"

        /**
         * Releases the client in a fixed order under the instance lock. unregisterResources
         * detaches the client from the Android service, and close frees the client. Dropping the
         * callback keeps late deliveries out of messageArrived, and nulling the field makes the
         * client getter report none.
         */
        private fun clearClient(mqttThread: MqttClient) {
            synchronized(mqttThread) {
                mqttThread.mqttClient?.unregisterResources()
                mqttThread.mqttClient?.close()
                mqttThread.mqttClient?.setCallback(null)
                mqttThread.mqttClient = null
            }
        }
    }
}
