/*
 * Reads and writes chat channels, messages, message id ranges, contacts and a few saved preference
 * values, combining local DAO calls with Api requests and returning RxJava Single, Completable and
 * Flowable chains, many of them subscribed on the io scheduler. Domain Message objects are turned
 * into EntityMessage rows field by field, with the type stored as its type name, metadata as JSON
 * and the sending state as its int value. Several mapper and callable objects built inside the
 * methods receive this repository, so work they do at subscription time calls back into its
 * methods. Fire-and-forget writes subscribe at once and pass their Disposable to addTo with
 * App.instance, which must already be set when they run. The stored ranges of synced message ids
 * per channel are rewritten by setMessageRanges, updateLatestRange and the two mergeRange methods.
 */
package id.co.velrotro.app.repository

import app.callbacks.IndexedRunnable
import app.entity.EntityMessage
import app.entity.EntityMessageRange
import app.entity.EntityReplyMessage
import app.entity.MessageRange
import android.webkit.URLUtil
import app.signup.ErrorConsumerWrapper
import io.reactivex.rxkotlin.subscribeBy
import b4.UrlUtils
import app.report.callback.ConsumerAdapter
import io.reactivex.schedulers.Schedulers
import api.AuthenticatedApiClient
import com.google.android.gms.internal.measurement.c2_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.BiFunction
import app.entity.EntityChannel
import app.repository.ChatService
import app.repository.CryptoStore
import app.repository.UserService
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import app.range.LongRange
import app.support.EmptyAction
import app.support.GsonHolder
import app.mapper.FunctionAdapter as LambdaFunction
import app.chat.searchdetail.ThrowableConsumerAdapter
import app.log.Logger2
import app.mapper.FunctionAdapter
import app.mapper.AllDataCombiner
import app.mapper.BlockedStateMapper
import app.mapper.ChannelByIdMapper
import app.mapper.ChannelCompletableMapper
import app.mapper.ChannelDateUpdater
import app.mapper.ChannelDeleteMapper
import app.mapper.ChannelDomainMapper
import app.mapper.ChannelEntitiesMapper
import app.mapper.ChannelFetchFallback
import app.mapper.ChannelListMapper
import app.mapper.ChannelMessagesMapper
import app.mapper.ChannelSearchMapper
import app.mapper.ChannelToMaybeMapper
import app.mapper.ChannelWithMessagesMapper
import app.mapper.ChannelsByIdMapper
import app.mapper.ChannelsByUserMapper
import app.mapper.ChannelsPublisherMapper
import app.mapper.ClientMessageMapper
import app.mapper.ContactEntitiesMapper
import app.mapper.ContactListMapper
import app.mapper.ContactsChannelsLoader
import app.mapper.ContactsChannelsMapper
import app.mapper.ContactsStatusLoader
import app.mapper.CreatedChannelMapper
import app.mapper.CreatedGroupMapper
import app.mapper.DecryptedMessagesMapper
import app.mapper.DeleteErrorMapper
import app.mapper.DraftChannelsMapper
import app.mapper.EncryptedMessageMapper
import app.mapper.ErrorConsumerAdapter
import app.mapper.FetchMembersErrorHandler
import app.mapper.FetchMessageErrorHandler
import app.mapper.FetchedChannelMapper
import app.mapper.FetchedGroupsMapper
import app.mapper.FetchedMembersMapper
import app.mapper.FetchedMessageMapper
import app.mapper.FetchedMessageSaver
import app.mapper.ChatMessagesSyncMapper
import app.mapper.FirstMessageMapper
import app.mapper.FlatMapFunctionAdapter
import app.mapper.ForwardLocalCallable
import app.mapper.ForwardMessageCallable
import app.mapper.ForwardedAttachmentsMapper
import app.mapper.ForwardedMessagesMapper
import app.mapper.GlobalSearchMapper
import app.mapper.GroupChannelsMapper
import app.mapper.ImageSentValueSupplier
import app.mapper.JoinChannelErrorHandler
import app.mapper.JoinChannelMapper
import app.mapper.KeywordSearchMapper
import app.mapper.LastMessageMapper
import app.mapper.MapperFunctionAdapter
import app.mapper.MediaChannelDateUpdater
import app.mapper.MediaMessagesMapper
import app.mapper.MentionedMessagesMapper
import app.mapper.MessageDateComparator
import app.mapper.MessageEntitiesMapper
import app.mapper.MessageEventApplier
import app.mapper.MessageLimitMapper
import app.mapper.MessageRangeComparator
import app.mapper.MessageTextUpdater
import app.mapper.MessageUrlUpdater
import app.mapper.MessagesAfterMapper
import app.mapper.MessagesByTypeMapper
import app.mapper.MessagesDistinctKey
import app.mapper.MuteChannelsErrorHandler
import app.mapper.MuteResultMapper
import app.mapper.ObservedChannelMapper
import app.mapper.ObservedChannelsByIdsMapper
import app.mapper.ObservedChannelsMapper
import app.mapper.ObservedMessagesMapper
import app.mapper.PendingMessagesMapper
import app.mapper.PoiShareOnSubscribe
import app.mapper.PositiveTimestampFilter
import app.mapper.RangeUpdateCompletableMapper
import app.mapper.RangeUpdateErrorMapper
import app.mapper.RestoredChannelsMapper
import app.mapper.SaveSentMessageMapper
import app.mapper.SendDocumentCallable
import app.mapper.SendMessageErrorHandler
import app.mapper.SendMessageFlatMapper
import app.mapper.SendResponseMapper
import app.mapper.SentMessageMapper
import app.mapper.SingleFunctionAdapter
import app.mapper.StoredChannelMapper
import app.mapper.TextSearchMapper
import app.mapper.UnreadCountMapper
import app.mapper.UpdateMessageStatusCallable
import app.mapper.UploadFileOnSubscribe
import app.mapper.UploadFilePathOnSubscribe
import id.co.velrotro.app.base.App
import id.co.velrotro.app.data.remote.api.Api
import id.co.velrotro.app.data.remote.request.CreateChannelRequest
import id.co.velrotro.app.data.remote.request.DeleteMessagesRequest
import id.co.velrotro.app.data.remote.request.ForwardMessageRequest
import id.co.velrotro.app.data.remote.request.JoinChannelRequest
import id.co.velrotro.app.data.remote.request.LeaveChannelRequest
import id.co.velrotro.app.data.remote.request.MessageRequest
import id.co.velrotro.app.data.remote.request.MuteChannelRequest
import id.co.velrotro.app.data.remote.request.RemoveChannelMemberRequest
import id.co.velrotro.app.data.remote.request.RetractMessageRequest
import id.co.velrotro.app.data.remote.request.UpdateChannelInfoRequest
import id.co.velrotro.app.data.remote.request.message.AudioRequest
import id.co.velrotro.app.data.remote.request.message.DocumentRequest
import id.co.velrotro.app.data.remote.request.message.ImageRequest
import id.co.velrotro.app.data.remote.request.message.VideoRequest
import id.co.velrotro.app.data.remote.response.toEntityChannel
import id.co.velrotro.app.extension.fromJson
import `in`.LambdaMapper
import ir.SuccessConsumerAdapter
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import app.action.BiFunctionBridge
import app.action.LambdaFunctionBridge
import app.action.addToAppComposite as addTo
import app.callbacks2.NoOpAction
import chat.message.MessageEvent
import chat.message.MessageType
import chat.message.SendContactData
import chat.message.SendLocationData
import chat.message.SendStatus
import chat.message.SortOrder
import chat.message.SendStickerData
import chat.message.SendTextData
import m8.MergeMessagesCallable
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.completable.CompletableFromCallable
import io.reactivex.internal.operators.completable.CompletableFromRunnable
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.internal.operators.completable.CompletableToSingle
import app.tasks2.IndexedOnSubscribe
import app.chat.message.AudioContent
import app.chat.message.ContactMetadata
import app.chat.message.DocumentContent as DocumentMetadata
import app.chat.message.ImageMetadata as ImageFile
import app.chat.message.ImageContent as ImageMetadata
import app.chat.message.ChatMessage as MessageMetadata
import app.chat.message.Sticker
import app.chat.message.SystemAlreadyInGroup
import app.chat.message.SystemCallTurnOn
import app.chat.message.SystemJoinFriend
import app.chat.message.ChatAttachments
import app.chat.message.VideoMetadata as VideoFile
import app.chat.message.VideoContent as VideoMetadata
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleFlatMapMaybe
import io.reactivex.internal.operators.single.SingleFlatMapPublisher
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import sd.ContactMapper
import app.base.MapAdapter
import app.callback.LambdaFunctionWrapper
import app.koin2.KoinOwner
import chat.message.SendMessageData
import recorder.SwitchMapAdapter
import app.profile2.CompleteAction
import app.preference.AppPreferences
import xt.FileSource
import xt.ShareData
import xt.ShareRequest
import app.data.dao.AnnounceDao
import app.data.dao.ChannelDao
import app.data.dao.MemberDao
import app.data.dao.MessageDao
import app.model.Channel
import app.model.ChannelType
import app.model.Contact
import app.model.LifeStylePostDraft
import app.model.ValidDocumentResult
import app.model.Message
import app.model.ValidImageResult
import app.model.ValidVideoResult

/**
 * Implements ChatService. Apart from the constructor values, transferProgress is its only state;
 * everything else lives in the DAOs and preferences it is given. Mappers such as
 * ChannelCompletableMapper, SendMessageFlatMapper, RangeUpdateCompletableMapper and
 * MessageEventApplier are handed this instance, so changing a public method here can change what
 * those steps do.
 */
class ChatRepositoryImpl(
    val chatDao: MessageDao,
    val channelDao: ChannelDao,
    networkService: AuthenticatedApiClient,
    val userRepository: UserService,
    val localData: AppPreferences,
    val contactDao: AnnounceDao,
    val replyMessageDao: MemberDao,
    val securityRepository: CryptoStore,
    val api: Api,
) : ChatService, KoinOwner {

    /**
     * Runs UpdateMessageStatusCallable on the io scheduler with SortOrder.Greater and a final
     * argument of 0. updateMessageStatus builds the same callable with a caller-supplied status
     * and 1, so the two methods differ only in those two arguments. The callable runs only when
     * the Single is subscribed, not when this method is called.
     */
    override fun markMessagePending(channelId: Int, clientMessageId: String): Single<*> {
        val status = SortOrder.Greater
        val callable = UpdateMessageStatusCallable(this, channelId, clientMessageId, status, 0)
        return SingleFromCallable(callable).subscribeOn(Schedulers.io())
    }

    /**
     * Converts each Message into an EntityMessage and hands the whole list to pagedMessagesByIds
     * in one call. No scheduler is set, so the returned Completable runs wherever the caller
     * subscribes it. An empty list is passed through as an empty ArrayList; saveMessagesAsync, by
     * contrast, returns early on empty input.
     */
    override fun saveMessages(list: List<Message>): Completable {
        return chatDao.pagedMessagesByIds(ArrayList(
            list.map {
                // The argument order is id, channel, sender, client message id, type name, text,
                // metadata JSON, created, updated, read flag, sending state value, reply id,
                // deleted flag and sticker id. Every row this class builds, including the
                // EntityReplyMessage in saveReplyMessage, uses the same positions, so a column
                // change must be made in all of them.
                EntityMessage(
                    it.id,
                    it.channelId,
                    it.senderId,
                    it.clientMessageId,
                    it.messageType.typeName,
                    it.message,
                    it.metadata.toJson(),
                    it.createdAt,
                    it.updatedAt,
                    it.isRead,
                    it.sendingState.value,
                    it.replyMessageId,
                    it.isDeleted,
                    it.stickerId
                )
            })
        )
    }

    override fun normalizePhone(s: String): String {
        return if (!URLUtil.isNetworkUrl(s)) {
            "https://$s"
        } else s
    }

    /**
     * Does all merging inside MergeMessagesCallable on the io scheduler. The callable takes the
     * successful messages first, then the channel ids, then the fake messages, which is a
     * different order from this method's parameters, so keep that order when editing the call.
     */
    override fun mergeContacts(
        channelIds: List<Int>,
        fakeMessages: List<Message>,
        successfullMessages: List<Message>
    ): Single<List<Message>> {
        val callable = MergeMessagesCallable(successfullMessages, channelIds, fakeMessages)
        return SingleFromCallable(callable).subscribeOn(Schedulers.io())
    }

    /**
     * Loads the channels for the given ids and turns the loaded list into a Publisher through
     * ChannelsPublisherMapper. ChannelCompletableMapper, which holds this repository, then makes
     * one Completable per emitted item. The result completes once every inner Completable has
     * finished, and the first inner error ends the whole chain with that error.
     */
    override fun deleteMessages(list: List<Int>): Completable {
        val channels = channelDao.loadChannelsByIds(list)
        val publisherMapper = FlatMapFunctionAdapter(2, ChannelsPublisherMapper)
        val flowable = SingleFlatMapPublisher(channels, publisherMapper)
        val completableMapper = ChannelCompletableMapper(this)
        return flowable.flatMapCompletable(LambdaFunction(9, completableMapper)).subscribeOn(Schedulers.io())
    }

    /**
     * Fetches messages for groupId from the server with the current user id, replyTimeStamp and
     * userId, and ChatMessagesSyncMapper flat-maps the response into a further Single. The current
     * user id is read when this method is called, not when the Single is subscribed, so a Single
     * kept and subscribed later still carries the old id.
     */
    override fun updateReadState(
        groupId: Int,
        userId: Int,
        replyTimeStamp: Long
    ): Single<*> {
        val currentUserId = userRepository.getUserId()
        val response = api.fetchMessages(groupId, currentUserId, replyTimeStamp, userId)
        val handler = ChatMessagesSyncMapper(this, groupId, userId)
        val mapper = SingleFunctionAdapter(9, handler)
        return SingleFlatMap(response, mapper).subscribeOn(Schedulers.io())
    }

    /**
     * Builds on fetchUserBlocked's stored-channel lookup and maps its result with
     * BlockedStateMapper. No scheduler is added here; the io scheduler set inside fetchUserBlocked
     * applies.
     */
    override fun checkUserBlocked(channelId: Int): SingleMap<*, *> {
        val blocked = fetchUserBlocked(channelId)
        val mapper = LambdaFunctionBridge(29, BlockedStateMapper)
        return SingleMap(blocked, mapper)
    }

    override fun getUnreadCount(chatId: Int): Single<Int> {
        // ChannelToMaybeMapper turns the stored channel into a Maybe of its count. When that Maybe
        // is empty, toSingle(0) supplies the zero described below.
        val channel = channelDao.findChannelById(chatId)
        val mapper = FunctionAdapter(14, ChannelToMaybeMapper)
        // A channel that is not stored has nothing unread.
        return (SingleFlatMapMaybe(channel, mapper) as io.reactivex.Maybe<Int>).toSingle(0).subscribeOn(Schedulers.io())
    }

    /**
     * Inserts a new range row with id 0 that covers initTime to toTime, synchronously on the
     * caller's thread. updateLatestRange and mergeRangeBackward call it with the same message id
     * for both ends to open a one-id range when a channel has none stored.
     */
    override fun setLastSync(initTime: Long, channelId: Int, toTime: Long) {
        val range = EntityMessageRange(0, channelId, initTime, toTime)
        chatDao.insertMessageDraft(range)
    }

    override fun updateAvatar(
        a: Int,
        b: Int,
        c: String
    ): Single<*> {
        // Passes a, b and a query built from c to observeMessagesFiltered, then maps the rows with
        // TextSearchMapper on the io scheduler.
        val query = c2_2.r(c.toString())
        val messages = chatDao.observeMessagesFiltered(a, b, query)
        val mapper = FunctionAdapter(19, TextSearchMapper)
        return SingleMap(messages, mapper).subscribeOn(Schedulers.io())
    }

    /**
     * Returns the rangeId of the first range that getRangesContaining reports for this channel and
     * offset. List.first() throws NoSuchElementException when no stored range contains the offset,
     * so callers must only pass an offset already known to lie in a stored range.
     */
    override fun getMessageCount(chatId: Int, offset: Long): Int {
        return chatDao.getRangesContaining(chatId, offset).first().rangeId
    }

    @Synchronized
    override fun renameGroup(
        userId: Int,
        compressedFilePath: String,
        clientMessageId: String
    ): Single<*> {
        val onSubscribe = UploadFilePathOnSubscribe(this, userId, clientMessageId, compressedFilePath)
        return SingleCreate(onSubscribe).subscribeOn(Schedulers.io())
    }

    /**
     * Builds the send pipeline: the source message, the send through SendMessageFlatMapper,
     * mapping with SendResponseMapper, SaveSentMessageMapper, and a fallback from
     * SendMessageErrorHandler. Text messages are first encrypted and EncryptedMessageMapper
     * combines the encrypted result with the original message; any other type enters the chain
     * unchanged through Single.just.
     */
    override fun sendMessage(message: Message): Single<*> {
        val source: Single<*>
        if (message.messageType == MessageType.TextType) {
            val security = securityRepository
            // getPublicKeyLabel and encryptToFile are called while the chain is being built, when
            // sendMessage is called, not at subscription; only the Single that encryptToFile
            // returns is deferred.
            val encrypted = security.encryptToFile(security.getPublicKeyLabel(), message.message)
            val encryptedMapper = EncryptedMessageMapper(message)
            source = SingleMap(encrypted, FunctionAdapter(20, encryptedMapper))
        } else {
            source = Single.just(message)
        }
        val sender = SendMessageFlatMapper(this, message)
        val sent = SingleFlatMap(source, FlatMapFunctionAdapter(3, sender))
        val response = SingleMap(sent, LambdaFunction(10, SendResponseMapper))
        val saver = SaveSentMessageMapper(this)
        val saved = SingleFlatMap(response, MapperFunctionAdapter(12, saver))
        // SingleResumeNext wraps every step above it, so an error from encryption, sending,
        // mapping or saving all reaches SendMessageErrorHandler, which decides what the caller
        // receives instead.
        val errorHandler = SingleFunctionAdapter(13, SendMessageErrorHandler)
        return SingleResumeNext(saved, errorHandler).subscribeOn(Schedulers.io())
    }

    /**
     * Logs the channel, converts it with the current user id and upserts it synchronously on the
     * calling thread. fetchChatDetails calls it from the doOnSuccess of its Single, so there it
     * runs on whichever thread delivers that success.
     */
    override fun saveChannel(channel: Channel) {
        Logger2.debug("saveChannel: $channel")
        val entityChannel = channel.toEntityChannel(userRepository.getUserId())
        channelDao.upsertChannel(entityChannel)
    }

    /**
     * Queries stored messages whose type name is one of the given types and maps them with
     * MessagesByTypeMapper on the io scheduler.
     */
    override fun markMessagesAsRead(list: ArrayList<MessageType>): Single<*> {
        val types = list.map { it.typeName }
        val messages = chatDao.getMessagesByTypes(types)
        val mapper = SingleFunctionAdapter(10, MessagesByTypeMapper)
        return SingleMap(messages, mapper).subscribeOn(Schedulers.io())
    }

    /**
     * Builds a single row in the same field order as saveMessages and returns saveMessageAsync's
     * Completable unchanged, without subscribeOn, so the subscriber chooses the thread.
     */
    override fun createMessageFromFile(message: Message): Completable {
        return chatDao.saveMessageAsync(
            EntityMessage(
                message.id,
                message.channelId,
                message.senderId,
                message.clientMessageId,
                message.messageType.typeName,
                message.message,
                message.metadata.toJson(),
                message.createdAt,
                message.updatedAt,
                message.isRead,
                message.sendingState.value,
                message.replyMessageId,
                message.isDeleted,
                message.stickerId
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun fetchMessage(chatId: Int): Single<List<Message>> {
        // ChannelMessagesMapper maps the channel's stored rows to domain messages on the io
        // scheduler; the cast only changes the declared type of the Single.
        val messages = chatDao.getMessagesByChannel(chatId)
        val mapper = LambdaMapper(28, ChannelMessagesMapper)
        return SingleMap(messages, mapper).subscribeOn(Schedulers.io()) as Single<List<Message>>
    }

    /** Deletes the stored messages with these ids. */
    override fun deleteDrafts(ids: List<Long>): Completable =
        Completable.fromAction { chatDao.deleteMessagesByIds(ArrayList(ids)) }.subscribeOn(Schedulers.io())

    /** Progress (0 to 100) of the files being sent, by channel and client message id; done ones leave. */
    private val transferProgress = java.util.concurrent.ConcurrentHashMap<Pair<Int, Int>, Int>()

    /**
     * The map is written only when the Completable is subscribed, and no scheduler is set, so it
     * happens on the subscriber's thread. A value of 100 or more removes the (channel, client id)
     * pair; a value below that stores it. Example: 40 stores 40, then 100 removes the entry, and a
     * later 10 for the same pair adds it back.
     */
    override fun updateProgress(channelId: Int, clientMessageId: Int, progress: Int): Completable = Completable.fromAction {
        if (progress >= 100) transferProgress.remove(channelId to clientMessageId) else transferProgress[channelId to clientMessageId] = progress
    }

    /**
     * Reads every stored range of the group, sorts them with MessageRangeComparator and folds the
     * new range into each range it touches or overlaps, keeping the others. It then deletes all
     * old rows and inserts the merged list, all synchronously on the caller's thread. Example with
     * ranges in ascending start order: stored [1..10] and [20..30] plus new [11..15] give [1..15]
     * and [20..30], while new [12..15] stays separate and gives three ranges.
     */
    override fun setMessageRanges(groupId: Int, range: LongRange) {
        val chatDao = this.chatDao
        val storedRanges = chatDao.getRanges(groupId)
        val existing = storedRanges.map {
            MessageRange(it.rangeId, it.channelId, LongRange(it.startMessageId, it.endMessageId))
        }
        var current = MessageRange(0, groupId, range)
        val sorted = existing.sortedWith(MessageRangeComparator<MessageRange>())
        val merged = ArrayList<MessageRange>()
        // Ranges that touch or overlap the current one are folded into it; the others are kept as they are
        for (item in sorted) {
            val itemRange = item.range
            val currentRange = current.range
            // The item ends more than one id before the current range starts, so it is kept apart.
            // Example: item [1..10] against current [12..15] is kept, because 10 + 1 = 11 is below
            // 12.
            if (itemRange.last + 1L < currentRange.first) {
                merged.add(item)
                continue
            }
            // The item starts more than one id after the current range ends, so the current range
            // is final and the item becomes the range that later items are compared with. Example:
            // item [20..30] against current [1..15] is kept apart, because 20 - 1 = 19 is above
            // 15.
            if (itemRange.first - 1L > currentRange.last) {
                merged.add(current)
                current = item
                continue
            }
            val min = Math.min(itemRange.first, currentRange.first)
            val max = Math.max(item.range.last, current.range.last)
            // The merged range takes the stored item's rangeId and channel id, so the new range
            // keeps rangeId 0 only when nothing merged with it.
            current = MessageRange(item.rangeId, item.channelId, LongRange(min, max))
        }
        merged.add(current)
        // Every old row is deleted, including rows copied unchanged into merged, and then all the
        // merged ranges are inserted again with their ids.
        chatDao.deleteRanges(storedRanges.map { it.rangeId })
        chatDao.insertRanges(
            merged.map {
                EntityMessageRange(it.rangeId, it.channelId, it.range.first, it.range.last)
            }
        )
    }

    override fun setLastSeen(a: Int, date: Date) {
        // Subscribes at once on the io scheduler to the DAO Completable built from a, date and
        // null. Errors go only to LogOnlyErrorHandlerF, so the caller never learns of a failure,
        // and App.instance!! throws NullPointerException if the app instance is not set yet.
        val disposable = channelDao.observeChannelsSince(a, date, null).subscribeOn(Schedulers.io())
            .subscribe(CompleteAction(2), ErrorConsumerAdapter(0, LogOnlyErrorHandlerF))
        val app = App.instance!!
        disposable.addTo(app)
    }

    override fun fetchPinnedMessages(chatId: Int): Single<*> {
        // Asks for the channel's rows of types IMAGE and VIDEO, with 0 as the third argument, and
        // maps them with MediaMessagesMapper on the io scheduler.
        val types = listOf("IMAGE", "VIDEO")
        val messages = chatDao.observeMessagesWithAudioInChannels(chatId, types, 0)
        val mapper = MapperFunctionAdapter(0, MediaMessagesMapper)
        return SingleMap(messages, mapper).subscribeOn(Schedulers.io())
    }

    override fun deleteChatHistory(message: Message): Completable {
        // Writes the whole message back as one row through updateMessage; only that row is
        // touched. The returned Completable has no scheduler of its own.
        return chatDao.updateMessage(
            EntityMessage(
                message.id,
                message.channelId,
                message.senderId,
                message.clientMessageId,
                message.messageType.typeName,
                message.message,
                message.metadata.toJson(),
                message.createdAt,
                message.updatedAt,
                message.isRead,
                message.sendingState.value,
                message.replyMessageId,
                message.isDeleted,
                message.stickerId
            )
        )
    }

    override fun clearDraft(key: String) {
        // Stores key as the saved draft string. getDraft treats an empty stored string as having
        // no draft, so storing an empty string makes getDraft return null.
        localData.lifeStylePostDraft = key
    }

    override fun createGroup(
        groupName: String,
        avatarUrl: String,
        friendIds: List<Int>
    ): Single<*> {
        // Sends a GROUP create request with the avatar, the current user id, the name, a fresh
        // random UUID and friendIds. The request is built once per call, so subscribing the same
        // Single again reuses that UUID, while calling the method again creates a new one.
        val request = CreateChannelRequest(
            avatarUrl,
            "GROUP",
            userRepository.getUserId(),
            groupName,
            UUID.randomUUID().toString(),
            friendIds
        )
        val response = api.createChannel(request)
        val mapper = SingleFunctionAdapter(12, CreatedGroupMapper)
        return SingleMap(response, mapper).subscribeOn(Schedulers.io())
    }

    override fun updateMemberRole(a: Int, clientMessageId: String, x: ChatAttachments) {
        // Serialises x to JSON and writes it synchronously as the metadata of the message with
        // this client id in channel a, leaving the other columns of the row as they are.
        val metadata = x.toJson()
        chatDao.updateMessageMetadata(a, clientMessageId, metadata)
    }

    override fun updateMessage(message: Message) {
        val entity = EntityMessage(
            message.id,
            message.channelId,
            message.senderId,
            message.clientMessageId,
            message.messageType.typeName,
            message.message,
            message.metadata.toJson(),
            message.createdAt,
            message.updatedAt,
            message.isRead,
            message.sendingState.value,
            message.replyMessageId,
            message.isDeleted,
            message.stickerId
        )
        // Fire-and-forget: the update runs on the io scheduler, and any error goes to
        // IgnoringErrorHandlerE. The caller cannot tell whether the write succeeded.
        val disposable = chatDao.updateMessage(entity).subscribeOn(Schedulers.io())
            .subscribeBy(onError = IgnoringErrorHandlerE)
        val app = App.instance!!
        disposable.addTo(app)
    }

    override fun getDraftList(): FlowableMap<*, *> {
        val type = ChannelType.GroupType.value
        // subscribeOn is applied to the DAO Flowable before the map, which still moves the
        // subscription onto the io scheduler; DraftChannelsMapper then maps each emission of
        // GroupType channels.
        val channels = channelDao.observeChannelsOfType(type).subscribeOn(Schedulers.io())
        val mapper = LambdaFunction(4, DraftChannelsMapper)
        return FlowableMap(channels, mapper)
    }

    /**
     * Requests a "DISTINCT" channel with user a, with empty name and avatar and a fresh client id; the channel is stored.
     */
    override fun fetchChatDetails(a: Int): Single<*> {
        val request = CreateChannelRequest(
            "",
            "DISTINCT",
            userRepository.getUserId(),
            "",
            UUID.randomUUID().toString(),
            listOf(a)
        )
        val response = api.createChannel(request)
        val mapper = SingleFunctionAdapter(11, CreatedChannelMapper)
        // The channel is saved in doOnSuccess, only after CreatedChannelMapper has succeeded. If
        // toChannelParams or saveChannel throws, RxJava turns that into an error of the returned
        // Single, so the caller sees a failure even though the server call succeeded.
        return SingleMap(response, mapper).doOnSuccess { saveChannel((it as app.model.CreateChannel).toChannelParams()) }.subscribeOn(Schedulers.io())
    }

    /**
     * Follows the same pattern as renameGroup, with a File in place of a path: the lock only
     * covers building the Single, and UploadFileOnSubscribe does the upload at subscription on the
     * io scheduler.
     */
    @Synchronized
    override fun uploadFile(
        chatId: Int,
        compressedFile: File,
        clientMessageId: String
    ): Single<*> {
        val onSubscribe = UploadFileOnSubscribe(this, chatId, clientMessageId, compressedFile)
        return SingleCreate(onSubscribe).subscribeOn(Schedulers.io())
    }

    override fun sendReaction(
        message: Message,
        contact: Contact
    ): SingleMap<*, *> {
        val metadata = message.metadata
        // Image, video, audio and document metadata are converted through their request types'
        // fromMetadata and serialised with Gson; any other metadata is sent as its own toJson
        // output.
        val content = if (metadata is ImageMetadata) {
            Gson().toJson(ImageRequest.fromMetadata(metadata))
        } else if (metadata is VideoMetadata) {
            Gson().toJson(VideoRequest.fromMetadata(metadata))
        } else if (metadata is AudioContent) {
            Gson().toJson(AudioRequest.fromMetadata(metadata))
        } else if (metadata is DocumentMetadata) {
            Gson().toJson(DocumentRequest.fromMetadata(metadata))
        } else {
            metadata.toJson()
        }
        // The message text goes out as an empty string, so the serialised metadata in content
        // carries the body, together with the channel, client id, type name and reply id.
        val request = MessageRequest(
            message.channelId,
            message.clientMessageId,
            "",
            null,
            content,
            message.messageType.typeName,
            message.replyMessageId,
            null
        )
        // The reply is mapped with SentMessageMapper; unlike sendMessage, no SaveSentMessageMapper
        // step follows, so no local row is written by this chain.
        val sent = api.sendMessage(request).subscribeOn(Schedulers.io())
        val mapper = LambdaFunction(7, SentMessageMapper)
        return SingleMap(sent, mapper)
    }

    override fun fetchMentions(
        chatId: Int,
        clientMessageIds: List<String>
    ): Single<*> {
        // Takes only the first emission of the rows matching these client ids. firstOrError fails
        // with NoSuchElementException if the DAO Flowable completes without emitting anything.
        val messages = chatDao.observeMessagesByKeys(chatId, clientMessageIds).firstOrError()
        val mapper = LambdaFunction(8, MentionedMessagesMapper)
        return SingleMap(messages, mapper).subscribeOn(Schedulers.io())
    }

    /**
     * Leaves channel contact.userId as userId. The response body is discarded, and only success or
     * failure reaches the caller.
     */
    override fun observeUser(userId: Int, contact: Contact): CompletableFromSingle<*> {
        // Builds the leave request from contact.userId while the URL part takes userId.
        val request = LeaveChannelRequest(contact.userId)
        val response = api.leaveChannel(userId, request).subscribeOn(Schedulers.io())
        return CompletableFromSingle(response)
    }

    override fun updateContacts(userId: List<Int>, text: List<FileSource>): SingleMap<*, *> {
        // Builds one forward request per file, each with its own random client id, empty text, a
        // caption made from a ShareData holding only that file, and a type taken from the
        // FileSource subclass.
        val requests = text.map { file ->
            val clientMessageId = UUID.randomUUID().toString()
            val items = listOf(file)
            val caption = c2_2.U(ShareData(items))
            val data = when (file) {
                is FileSource.ImageItem -> {
                    "IMAGE"
                }

                is FileSource.VideoItem -> {
                    "VIDEO"
                }

                is FileSource.AudioItem -> {
                    "AUDIO"
                }

                is FileSource.FileItem -> {
                    "FILE"
                }

                else -> {
                    // This throw happens while the method is running, before any Single exists, so
                    // an unsupported FileSource subtype reaches the caller as an exception, not as
                    // an error of the returned Single.
                    throw Exception("unsupported media attachment")
                }
            }
            ForwardMessageRequest.MessageRequest(clientMessageId, "", caption, data, null)
        }
        // All the per-file requests go to all the ids in userId in a single forwardMessages call,
        // and ForwardedAttachmentsMapper maps the one reply.
        val request = ForwardMessageRequest(userId, requests)
        val response = api.forwardMessages(request).subscribeOn(Schedulers.io())
        val mapper = FlatMapFunctionAdapter(4, ForwardedAttachmentsMapper)
        return SingleMap(response, mapper)
    }

    override fun observeUnreadCount(
        chatId: Int,
        chatTimestamp: Long
    ): Completable {
        val timestamp = Single.just(chatTimestamp)
        // When PositiveTimestampFilter rejects chatTimestamp the Maybe is empty, so the
        // Completable completes without running RangeUpdateCompletableMapper and no range changes.
        val filtered = MaybeFilterSingle(timestamp, SingleFunctionAdapter(3, PositiveTimestampFilter))
        val updater = RangeUpdateCompletableMapper(this, chatId, chatTimestamp)
        val completable = MaybeFlatMapCompletable(filtered, FunctionAdapter(13, updater))
        // RangeUpdateErrorMapper supplies the Completable that replaces any error from the filter
        // or the range update.
        val errorMapper = LambdaMapper(26, RangeUpdateErrorMapper)
        return CompletableResumeNext(completable, errorMapper).subscribeOn(Schedulers.io())
    }

    override fun removeChannelMember(userId: Int, groupId: Int, a: Int): Completable {
        // The request always holds exactly one member id, a, along with userId; groupId goes to
        // the endpoint separately.
        val request = RemoveChannelMemberRequest(userId, listOf(a))
        return api.removeChannelMember(request, groupId).subscribeOn(Schedulers.io())
    }

    override fun forwardMessages(
        chatId: String,
        toChannelId: Int,
        sourceChannelId: Int,
        sourceUserId: Contact,
        message: String,
        messageId: Long?
    ): Completable {
        // ForwardMessageCallable does all the work with this repository, at subscription on the io
        // scheduler; a null messageId is passed on as it is.
        val callable = ForwardMessageCallable(
            chatId,
            toChannelId,
            sourceChannelId,
            sourceUserId,
            message,
            messageId,
            this
        )
        return CompletableFromCallable(callable).subscribeOn(Schedulers.io())
    }

    override fun markMessageRead(channelId: Int, clientMessageId: String): Completable {
        return applyMessageEvent(channelId, clientMessageId, MessageEvent.Read)
    }

    override fun forwardMessagesToChats(
        channels: List<Int>,
        messages: List<Message>
    ): SingleMap<*, *> {
        // Messages are sorted with MessageDateComparator before the requests are built, so the
        // request list follows that order. Each request keeps the message's original client id.
        val sorted = messages.sortedWith(MessageDateComparator<Message>())
        val requests = sorted.map { message ->
            val clientMessageId = message.clientMessageId
            val text = message.message
            val content = message.metadata
            val caption: String?
            if (content is ImageMetadata) {
                val data = content.attachment.map { file ->
                    FileSource.ImageItem(UrlUtils.toRelativePath(file.url), file.caption)
                }
                caption = c2_2.U(ShareData(data))
            } else if (content is VideoMetadata) {
                val data = content.attachment.map { file ->
                    FileSource.VideoItem(UrlUtils.toRelativePath(file.url), file.width, file.height)
                }
                caption = c2_2.U(ShareData(data))
            } else if (content is AudioContent) {
                caption = c2_2.U(FileSource.AudioItem(UrlUtils.toRelativePath(content.url), content.audioLength))
            } else if (content is DocumentMetadata) {
                val data = content.attachment.map { file ->
                    FileSource.FileItem(UrlUtils.toRelativePath(file.url), file.fileName)
                }
                caption = c2_2.U(ShareData(data))
            } else if (content is ChatAttachments) {
                // For ChatAttachments the caption is sent only when there are mentions. Example: a
                // plain text message with mentionUserIds null or empty gets a null caption.
                val mentions = content.mentionUserIds
                caption = if (mentions.isNullOrEmpty()) null else content.toJson()
            } else {
                caption = content.toJson()
            }
            val type = message.messageType.typeName
            // Only sticker messages carry a stickerId; every other type sends null.
            val stickerId = if (content is Sticker) {
                content.id
            } else {
                null
            }
            ForwardMessageRequest.MessageRequest(clientMessageId, text, caption, type, stickerId)
        }
        val request = ForwardMessageRequest(channels, requests)
        val response = api.forwardMessages(request).subscribeOn(Schedulers.io())
        val mapper = MapperFunctionAdapter(2, ForwardedMessagesMapper)
        return SingleMap(response, mapper)
    }

    override fun retryMessage(message: Message) {
        val channelId = message.channelId
        val clientMessageId = message.clientMessageId
        // Reads the stored rows once on the io scheduler. When no row exists onSuccess writes
        // nothing, so retrying a message that was never stored changes nothing here.
        val stored = chatDao.observeMessagesByKeys(channelId, listOf(clientMessageId)).firstOrError().subscribeOn(Schedulers.io())
        // When the message is already stored, keep its read flag and extend the synced range up to it
        val onSuccess = { list: List<EntityMessage> ->
            if (list.isNotEmpty()) {
                val updated = message.copy(isRead = list.first().isRead)
                chatDao.updateMessageSync(
                    EntityMessage(
                        updated.id,
                        updated.channelId,
                        updated.senderId,
                        updated.clientMessageId,
                        updated.messageType.typeName,
                        updated.message,
                        updated.metadata.toJson(),
                        updated.createdAt,
                        updated.updatedAt,
                        updated.isRead,
                        updated.sendingState.value,
                        updated.replyMessageId,
                        updated.isDeleted,
                        updated.stickerId
                    )
                )
                // updateLatestRange only moves the end of the first range forward, so a retried
                // message older than that end leaves the ranges as they are.
                updateLatestRange(message.channelId, message.id!!)
            }
        }
        val disposable = stored.subscribe(
            SuccessConsumerAdapter(13, onSuccess),
            ErrorConsumerWrapper(20, LogOnlyErrorHandlerI)
        )
        val app = App.instance!!
        disposable.addTo(app)
    }

    /**
     * Stores a local message row and nothing else; no server call is made here. The row uses
     * userId as its channel, the saved local user id as its sender and text in the client message
     * id position, while the visible text and metadata come from data. ChannelDateUpdater then
     * runs with the same timestamp.
     */
    override fun sendTextMessage(
        userId: Int,
        text: String,
        replyMessageId: Long?,
        data: SendMessageData
    ): Completable {
        val timeStamp = Date()
        // Integer.parseInt throws NumberFormatException when the saved user id is empty or not a
        // number, and that happens while the method runs, before any Completable is returned.
        val localId = Integer.parseInt(localData.userId)
        // The three when expressions list the same four SendMessageData subtypes without an else,
        // so the compiler will require a new subtype to be handled in all three.
        val type = when (data) {
            is SendTextData -> MessageType.TextType
            is SendStickerData -> MessageType.StickerType
            is SendContactData -> MessageType.ContactType
            is SendLocationData -> MessageType.LocationType
        }
        val messageText = when (data) {
            is SendTextData -> data.text
            is SendStickerData, is SendContactData, is SendLocationData -> ""
        }
        val metadata: MessageMetadata = when (data) {
            is SendTextData -> {
                // ifEmpty turns an empty mention list into null, so the metadata holds either null
                // or a non-empty list, never an empty one.
                ChatAttachments(data.mentionUserIds.ifEmpty { null }, 1)
            }

            is SendStickerData -> {
                data.sticker
            }

            is SendContactData -> {
                val contact = data.contact
                ContactMetadata(
                    contact.userId,
                    contact.phone,
                    contact.nickname,
                    contact.avatarUrl,
                    contact.userType.value,
                    contact.username
                )
            }

            is SendLocationData -> {
                data.location
            }
        }
        val entity = EntityMessage(
            null,
            userId,
            localId,
            text,
            type.typeName,
            messageText,
            metadata.toJson(),
            timeStamp,
            timeStamp,
            true,
            1,
            replyMessageId,
            false,
            null
        )
        val insert = chatDao.saveMessageAsync(entity)
        val updater = ChannelDateUpdater(userId, 0, this, timeStamp)
        // andThen runs ChannelDateUpdater only after the insert has completed, so a failed insert
        // leaves the channel date unchanged.
        return insert.andThen(CompletableFromAction(updater)).subscribeOn(Schedulers.io())
    }

    override fun fetchCurrentUser(): Single<*> {
        // Maps the shown channels in three steps: to entities with ChannelEntitiesMapper, to
        // domain objects with ChannelDomainMapper, then with ChannelListMapper.
        val channels = channelDao.findShownChannels(true)
        val entities = SingleMap(channels, SingleFunctionAdapter(7, ChannelEntitiesMapper))
        val domain = SingleMap(entities, FunctionAdapter(16, ChannelDomainMapper))
        val mapper = FlatMapFunctionAdapter(0, ChannelListMapper)
        return SingleMap(domain, mapper).subscribeOn(Schedulers.io())
    }

    override fun fetchUserBlocked(userId: Int): Single<List<app.model.ChannelDetail>> {
        // Looks up the stored channel with this id and maps it with ChannelByIdMapper;
        // checkUserBlocked builds on this Single.
        val channel = channelDao.findChannelById(userId)
        val mapper = LambdaMapper(9, ChannelByIdMapper)
        return SingleMap(channel, mapper).subscribeOn(Schedulers.io())
    }

    override fun getCurrentUser(): Single<*> {
        val userId = userRepository.getUserId()
        // The current user id is read when the method is called. RestoredChannelsMapper, which
        // holds this repository, maps the server's list of channels to restore.
        val response = api.fetchChannelsForRestore(userId)
        val restoredMapper = RestoredChannelsMapper(this)
        val mapper = FunctionAdapter(18, restoredMapper)
        return SingleMap(response, mapper).subscribeOn(Schedulers.io())
    }

    override fun updateChannelInfo(
        chatId: Int,
        channelName: String?,
        channelAvatar: String?
    ): CompletableFromSingle<*> {
        // A null name or avatar is put into the request as null. The response body is dropped by
        // CompletableFromSingle, so only completion or error reaches the caller.
        val request = UpdateChannelInfoRequest(channelAvatar, channelName, userRepository.getUserId())
        val response = api.updateChannel(chatId, request).subscribeOn(Schedulers.io())
        return CompletableFromSingle(response)
    }

    override fun sendPoi(contact: Contact, poi: share.ShareData): Single<*> {
        // PoiShareOnSubscribe does all the work at subscription, on the io scheduler.
        val onSubscribe = PoiShareOnSubscribe(poi, contact, 0)
        return SingleCreate(onSubscribe).subscribeOn(Schedulers.io())
    }

    override fun observeChats(): Flowable<*> {
        // distinctUntilChanged drops a DAO emission equal to the previous one, so
        // ObservedChannelsMapper only runs when the shown channels actually change.
        val channels = channelDao.observeShownChannels(true).distinctUntilChanged()
        val mapper = LambdaFunction(0, ObservedChannelsMapper)
        return FlowableMap(channels, mapper).subscribeOn(Schedulers.io())
    }

    override fun observeChat(chatId: Int): Flowable<List<app.model.ChannelDetail>> {
        // As with observeChats, repeated equal emissions for this channel are dropped before
        // ObservedChannelMapper runs.
        val channel = channelDao.observeChannelVisibility(chatId, true).distinctUntilChanged()
        val mapper = LambdaMapper(22, ObservedChannelMapper)
        return FlowableMap(channel, mapper).subscribeOn(Schedulers.io())
    }

    override fun fetchLinkPreview(userId: Int, list: List<String>): Completable {
        // Deletes the rows in replyMessageDao for these client ids first; pagedMessagesByChannels
        // with the same ids and true starts only after that deletion completes, and an error in
        // the first step skips the second.
        return replyMessageDao.deleteByChannelAndClientIds(userId, list)
            .andThen(
                chatDao.pagedMessagesByChannels(userId, list, true)
            )
            .subscribeOn(Schedulers.io())
    }

    override fun getMessageByKey(chatId: Int, nickname: String): Message {
        val date = Date()
        // Builds a system message in memory without storing it. Its id is the current time in
        // nanoseconds, for example 1,000 ms becomes 1,000,000,000, so two messages built in the
        // same millisecond get the same id. The sender is -1 and the status is SortOrder.Equal.
        val toNanos = TimeUnit.MILLISECONDS.toNanos(date.time)
        val clientMessageId = UUID.randomUUID().toString()
        val type = MessageType.SystemType
        val nicknames = listOf(nickname)
        val metadata = MessageMetadata.Parser.parse(
            "SYS",
            SystemAlreadyInGroup(nicknames).toJson(),
            "SysMsg_AlreadyInGroup"
        )
        val status = SortOrder.Equal
        return Message(
            toNanos,
            chatId,
            -1,
            null,
            clientMessageId,
            type,
            "SysMsg_AlreadyInGroup",
            metadata,
            date,
            date,
            true,
            sendingState = status,
            replyMessageId = null,
            isDeleted = false,
            stickerId = null
        )
    }

    override fun fetchByUsername(list: ArrayList<Int>): Single<*> {
        // Takes one snapshot, via firstOrError, of the channels for these ids and maps it with
        // ChannelsByUserMapper on the io scheduler.
        val channels = channelDao.observeChannelsByDistinctUser(list).firstOrError()
        val mapper = SingleFunctionAdapter(0, ChannelsByUserMapper)
        return SingleMap(channels, mapper).subscribeOn(Schedulers.io())
    }

    override fun searchUsers(chatId: Int, readCount: Int, s: String): Single<*> {
        // Passes chatId, readCount and a query built from s to observeMessagesByType and maps the
        // rows with KeywordSearchMapper.
        val query = c2_2.r(s)
        val messages = chatDao.observeMessagesByType(chatId, readCount, query)
        val mapper = SingleFunctionAdapter(6, KeywordSearchMapper)
        return SingleMap(messages, mapper).subscribeOn(Schedulers.io())
    }

    override fun sendShare(contact: Contact, share: ShareRequest): Single<*> {
        // IndexedOnSubscribe does all the work at subscription, on the io scheduler.
        val onSubscribe = IndexedOnSubscribe(share, 2, contact)
        return SingleCreate(onSubscribe).subscribeOn(Schedulers.io())
    }

    override fun saveChannels(channels: List<Channel>): CompletableFromRunnable {
        // The channels are logged at once, but the save inside IndexedRunnable happens only at
        // subscription, and no scheduler is set, so it runs on the subscriber's thread.
        Logger2.debug("saveChannels: $channels")
        val runnable = IndexedRunnable(this, 9, channels)
        return CompletableFromRunnable(runnable)
    }

    override fun getChannels(list: List<Int>): Single<List<app.model.Channel>> {
        // subscribeOn is set on the DAO Single before ChannelsByIdMapper maps the loaded rows.
        val channels = channelDao.loadChannelsByIds(list).subscribeOn(Schedulers.io())
        val mapper = LambdaMapper(2, ChannelsByIdMapper)
        return SingleMap(channels, mapper)
    }

    /**
     * As in renameGroup, the lock only covers building the Single; UpdateMessageStatusCallable
     * runs later, at subscription on the io scheduler.
     */
    @Synchronized
    override fun updateMessageStatus(
        channelId: Int,
        clientMessageId: String,
        status: SendStatus
    ): Single<*> {
        val callable = UpdateMessageStatusCallable(this, channelId, clientMessageId, status, 1)
        return SingleFromCallable(callable).subscribeOn(Schedulers.io())
    }

    /**
     * Calls on this instance run one at a time, so the read of the first range and the write after
     * it are not interleaved with another updateLatestRange. The first row from getRanges only
     * ever grows forward. Example: range [5..20] with messageId 25 becomes [5..25], while
     * messageId 15 leaves it unchanged; with no range, [messageId..messageId] is created.
     */
    @Synchronized
    override fun updateLatestRange(channelId: Int, messageId: Long) {
        val range = chatDao.getRanges(channelId).firstOrNull()
        if (range != null) {
            if (messageId > range.endMessageId) {
                chatDao.updateRangeEnd(range.rangeId, messageId)
            }
        } else {
            setLastSync(messageId, channelId, messageId)
        }
    }

    override fun getMessage(userId: Int): Single<*> {
        return chatDao.observeMessageCount(userId)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Converts the contact and drops it when its userId equals the current user's, so saving the
     * current user inserts an empty list. The insert runs synchronously.
     */
    override fun saveContact(contactRemote: Contact) {
        val contacts = listOf(ContactMapper.toEntityContact(contactRemote))
        val filtered = contacts.filter { it.userId != userRepository.getUserId() }
        contactDao.insertAll(ArrayList(filtered))
    }

    override fun deleteMessagesRemote(
        channelId: Int,
        list: List<Long>,
        deleteAll: Boolean
    ): Completable {
        val api = api
        // deleteAll ignores the list and sends true with an empty id list. Otherwise an empty list
        // completes without any call, and more than 50 ids fail before any request is made.
        // Example: 51 ids give an error, while 50 ids give one request.
        val completable: Completable = if (deleteAll) {
            api.deleteMessages(channelId, DeleteMessagesRequest(true, emptyList()))
        } else if (list.isEmpty()) {
            CompletableEmpty.INSTANCE
        } else if (list.size > 50) {
            Completable.error(Exception("delete msg size exceeds limit"))
        } else {
            api.deleteMessages(channelId, DeleteMessagesRequest(false, list.map { it.toLong() }))
        }
        // DeleteErrorMapper chooses the replacement for any error, including the local size-limit
        // error built above.
        val errorMapper = MapperFunctionAdapter(6, DeleteErrorMapper)
        return CompletableResumeNext(completable, errorMapper).subscribeOn(Schedulers.io())
    }

    override fun observeChannels(list: ArrayList<Int>): Flowable<*> {
        // The ids are copied into an ArrayList<Int?> for the DAO, and equal consecutive emissions
        // are dropped before ObservedChannelsByIdsMapper runs.
        val channels = channelDao.observeChannelsByIdList(ArrayList<Int?>(list)).distinctUntilChanged()
        val mapper = LambdaMapper(29, ObservedChannelsByIdsMapper)
        return FlowableMap(channels, mapper).subscribeOn(Schedulers.io())
    }

    override fun deleteChannels(list: List<Int>): Completable {
        // Duplicate ids are removed first, so ChannelDeleteMapper, which holds this repository,
        // runs once per distinct id. Example: [3, 3, 5] gives two deletions.
        val channelIds = Flowable.fromIterable(list.distinct())
        val deleteMapper = ChannelDeleteMapper(this)
        return channelIds.flatMapCompletable(LambdaMapper(23, deleteMapper)).subscribeOn(Schedulers.io())
    }

    override fun getDraft(): LifeStylePostDraft? {
        val json = localData.lifeStylePostDraft
        // An empty stored string means there is no draft; any other string is parsed as a
        // LifeStylePostDraft.
        if (json.isEmpty()) {
            return null
        }
        return fromJson(LifeStylePostDraft::class.java, json)
    }

    override fun clearChannels() {
        channelDao.clearChannels()
    }

    override fun saveReplyMessage(message: Message): Completable {
        // Uses the same field order as the message rows, but as an EntityReplyMessage stored
        // through replyMessageDao.
        val reply = EntityReplyMessage(
            message.id,
            message.channelId,
            message.senderId,
            message.clientMessageId,
            message.messageType.typeName,
            message.message,
            message.metadata.toJson(),
            message.createdAt,
            message.updatedAt,
            message.isRead,
            message.sendingState.value,
            message.replyMessageId,
            message.isDeleted,
            message.stickerId
        )
        return replyMessageDao.insert(reply).subscribeOn(Schedulers.io())
    }

    override fun saveUnsendTextOnTheEditText(channelId: Int, text: String) {
        // Reads the per-channel map from preferences, keyed by the channel id as a string, removes
        // the entry when text is empty and stores it otherwise, then writes the whole map back.
        // Example: channel 7 with "hi" stores key "7"; a later empty text removes it.
        val key = channelId.toString()
        val json = localData.savedUnsendText
        val map = GsonHolder.get()
            .fromJson<MutableMap<String, String>>(json, object : TypeToken<MutableMap<String, String>>() {}.type)
        if (text.isEmpty()) {
            map.remove(key)
        } else {
            map.put(key, text)
        }
        val updated = c2_2.U(map)
        localData.savedUnsendText = updated
    }

    override fun getLastReadTime(chatId: Int, keyword: String): Flowable<*> {
        val query = c2_2.r(keyword)
        // The DAO result is turned into a Flowable and subscribed on the io scheduler.
        return chatDao.observeMessagesByText(chatId, query).toFlowable()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Stores a local IMAGE row and nothing else; no upload happens here. Each image uses its
     * absolute path for both path fields, the sender is contact.userId, and the metadata passes
     * through Parser.parse before being serialised. MediaChannelDateUpdater runs with 0 after the
     * insert.
     */
    override fun sendImages(
        list: ArrayList<ValidImageResult>,
        channelId: Int,
        contact: Contact,
        clientMessageId: String,
        replyMessageId: Long?
    ): Single<*> {
        val date = Date()
        val images = list.mapIndexed { _, result ->
            val absolutePath = result.file.absolutePath
            val absolutePath1 = result.file.absolutePath
            ImageFile(absolutePath, absolutePath1, result.width, result.height, result.caption, 1)
        }
        val senderId = contact.userId
        val metadata = MessageMetadata.Parser.parse("IMAGE", ImageMetadata(images).toJson(), null).toJson()
        val entity = EntityMessage(
            null,
            channelId,
            senderId,
            clientMessageId,
            "IMAGE",
            "",
            metadata,
            date,
            date,
            true,
            1,
            replyMessageId,
            false,
            null
        )
        val insert = chatDao.saveMessageAsync(entity)
        val updater = MediaChannelDateUpdater(channelId, 0, this, date)
        val completable = insert.andThen(CompletableFromAction(updater))
        // CompletableToSingle emits the value from ImageSentValueSupplier once the insert and the
        // date update have completed; because a supplier is given, the null completion value is
        // not used.
        val value = ImageSentValueSupplier()
        return CompletableToSingle(completable, value, null).subscribeOn(Schedulers.io())
    }

    override fun updateMessageUrl(
        channelId: Int,
        clientMessageId: String,
        url: String
    ): SingleFlatMapCompletable<*> {
        // getMessageByClientId supplies the stored message, and MessageUrlUpdater turns it into a
        // Completable; no scheduler is added beyond the one inside getMessageByClientId.
        val message = getMessageByClientId(channelId, clientMessageId)
        val updater = MessageUrlUpdater(url)
        return SingleFlatMapCompletable(message, SingleFunctionAdapter(14, updater))
    }

    override fun setChannelsMuted(muted: Boolean, list: List<Int>) {
        // Fire-and-forget on the io scheduler; MuteChannelsErrorHandler handles any error, and the
        // caller gets no result.
        val disposable = channelDao.observeChannelsFiltered(muted, list).subscribeOn(Schedulers.io())
            .subscribe(EmptyAction(2), ConsumerAdapter(22, MuteChannelsErrorHandler))
        val app = App.instance!!
        disposable.addTo(app)
    }

    override fun saveMessage(message: Message) {
        // Fire-and-forget counterpart of createMessageFromFile: the same row is saved on the io
        // scheduler and errors go to IgnoringErrorHandlerC. saveContactMessage uses this.
        val entity = EntityMessage(
            message.id,
            message.channelId,
            message.senderId,
            message.clientMessageId,
            message.messageType.typeName,
            message.message,
            message.metadata.toJson(),
            message.createdAt,
            message.updatedAt,
            message.isRead,
            message.sendingState.value,
            message.replyMessageId,
            message.isDeleted,
            message.stickerId
        )
        val disposable = chatDao.saveMessageAsync(entity).subscribeOn(Schedulers.io())
            .subscribeBy(onError = IgnoringErrorHandlerC)
        val app = App.instance!!
        disposable.addTo(app)
    }

    /**
     * Builds an in-memory system message in the same way as getMessageByKey, with SystemJoinFriend
     * metadata and its own text key.
     */
    override fun createFriendJoinedMessage(chatId: Int, nickname: String): Message {
        val date = Date()
        val toNanos = TimeUnit.MILLISECONDS.toNanos(date.time)
        val clientMessageId = UUID.randomUUID().toString()
        val type = MessageType.SystemType
        val nicknames = listOf(nickname)
        val metadata = MessageMetadata.Parser.parse(
            "SYS",
            SystemJoinFriend(nicknames).toJson(),
            "SysMsg_PN_FriendJoined"
        )
        val status = SortOrder.Equal
        return Message(
            toNanos,
            chatId,
            -1,
            null,
            clientMessageId,
            type,
            "SysMsg_PN_FriendJoined",
            metadata,
            date,
            date,
            true,
            sendingState = status,
            replyMessageId = null,
            isDeleted = false,
            stickerId = null
        )
    }

    override fun fetchChannel(channelId: Int, userId: Int): Single<app.model.Channel> {
        val response = api.fetchChannel(channelId, userId)
        // FetchedChannelMapper maps the server channel on the io scheduler; no local row is
        // written.
        val mapper = SingleFunctionAdapter(8, FetchedChannelMapper)
        return SingleMap(response, mapper).subscribeOn(Schedulers.io())
    }

    override fun fetchGroups(userId: Int): Single<*> {
        val response = api.fetchGroups(userId)
        val mapper = MapperFunctionAdapter(9, FetchedGroupsMapper)
        return SingleMap(response, mapper).subscribeOn(Schedulers.io())
    }

    override fun fetchMembers(channelId: Int, userId: Int): Single<*> {
        val response = api.fetchMembers(channelId, userId)
        val members = SingleMap(response, LambdaFunction(3, FetchedMembersMapper))
        // FetchMembersErrorHandler supplies the replacement Single for an error in either the
        // request or FetchedMembersMapper.
        val errorHandler = MapperFunctionAdapter(5, FetchMembersErrorHandler)
        return SingleResumeNext(members, errorHandler).subscribeOn(Schedulers.io())
    }

    override fun getMessageByClientId(channelId: Int, clientMessageId: String): Single<*> {
        // Takes the first emission of rows for this one client id and maps them with
        // ClientMessageMapper. updateMessageUrl and updateMessageContent both start from this
        // Single.
        val messages = chatDao.observeMessagesByKeys(channelId, listOf(clientMessageId)).firstOrError()
        val mapper = SingleFunctionAdapter(5, ClientMessageMapper)
        return SingleMap(messages, mapper).subscribeOn(Schedulers.io())
    }

    override fun muteChannels(mute: Boolean, list: List<Int>): Single<app.model.MuteChannels> {
        val api = api
        // The flag picks the mute or unmute endpoint; both get the same request body holding the
        // list.
        val response = (if (mute) {
            api.muteChannels(MuteChannelRequest(list))
        } else {
            api.unMuteChannels(MuteChannelRequest(list))
        }).subscribeOn(Schedulers.io())
        val mapper = LambdaMapper(17, MuteResultMapper)
        return SingleMap(response, mapper)
    }

    override fun getGroupChannels(): SingleMap<*, *> {
        val type = ChannelType.GroupType.value
        // subscribeOn is set on the DAO source before GroupChannelsMapper maps the group channels.
        val channels = channelDao.observeChannelsByType(type).subscribeOn(Schedulers.io())
        val mapper = MapperFunctionAdapter(10, GroupChannelsMapper)
        return SingleMap(channels, mapper)
    }

    override fun observeChannelWithMessages(channelId: Int): Flowable<*> {
        // combineLatest emits only after both the message and the channel sources have emitted
        // once, then again on each change of either one. The pair is mapped with
        // ChannelWithMessagesMapper, and results equal to the previous one are dropped.
        val combined = Flowable.combineLatest(
            chatDao.observeMessageLive(channelId),
            channelDao.observeChannelById(channelId),
            BiFunction<EntityMessage?, EntityChannel?, Pair<EntityMessage?, EntityChannel?>>(::Pair)
        )
        val mapper = LambdaMapper(27, ChannelWithMessagesMapper)
        return FlowableMap(combined, mapper).distinctUntilChanged().subscribeOn(Schedulers.io())
    }

    override fun searchChannels(name: String): Single<*> {
        // Searches GroupType channels with a query built from name and maps the rows with
        // ChannelSearchMapper.
        val query = c2_2.r(name)
        val type = ChannelType.GroupType.value
        val channels = channelDao.searchChannels(query, type)
        val mapper = FlatMapFunctionAdapter(1, ChannelSearchMapper)
        return SingleMap(channels, mapper).subscribeOn(Schedulers.io())
    }

    /**
     * When more than one range is stored, range rangeId absorbs every other range whose start lies
     * after its own start and at or before messageId: its end becomes the largest end among them
     * and they are deleted. If none qualify, its end is set to messageId. Example: rangeId [1..10]
     * and another [15..30] with messageId 20 give [1..30]. With one or no range, updateLatestRange
     * is used.
     */
    override fun mergeRangeForward(channelId: Int, rangeId: Int, messageId: Long) {
        val chatDao = this.chatDao
        val ranges = chatDao.getRanges(channelId)
        if (ranges.size > 1) {
            // !! throws when no stored range has this rangeId, so callers must pass the id of one
            // of this channel's ranges.
            val current = ranges.firstOrNull { it.rangeId == rangeId }!!
            // Other ranges starting between the current start and the message are absorbed
            val covered = ranges.filter {
                it.rangeId != rangeId && it.startMessageId <= messageId && it.startMessageId > current.startMessageId
            }
            val toTime = covered.maxByOrNull { it.endMessageId }?.endMessageId
            if (toTime != null) {
                chatDao.updateRangeEnd(rangeId, toTime)
                chatDao.deleteRanges(covered.map { it.rangeId })
                return
            }
            chatDao.updateRangeEnd(rangeId, messageId)
            return
        }
        updateLatestRange(channelId, messageId)
    }

    override fun deleteMessageLocal(channelId: Int, clientMessageId: String) {
        // Fire-and-forget on the io scheduler with a single client id; any error goes only to
        // LogOnlyErrorHandler.
        val disposable = chatDao.pagedMessagesByKeywords(channelId, listOf(clientMessageId)).subscribeOn(Schedulers.io())
            .subscribe(NoOpAction(5), ThrowableConsumerAdapter(14, LogOnlyErrorHandler))
        val app = App.instance!!
        disposable.addTo(app)
    }

    override fun saveContactMessage(message: Message) {
        val metadata = message.metadata
        // The cast throws ClassCastException for any other metadata type, so only contact messages
        // may be passed. When toContact returns null, neither the contact nor the message is
        // saved.
        val contact = ContactMetadata.toContact(metadata as ContactMetadata)
        if (contact != null) {
            saveContact(contact)
            saveMessage(message)
        }
    }

    override fun saveMessagesAsync(messages: List<Message>) {
        // An empty list returns before anything is subscribed. deleteSelectedMessages also comes
        // through here.
        if (messages.isEmpty()) {
            return
        }
        val entities = messages.map {
            EntityMessage(
                it.id,
                it.channelId,
                it.senderId,
                it.clientMessageId,
                it.messageType.typeName,
                it.message,
                it.metadata.toJson(),
                it.createdAt,
                it.updatedAt,
                it.isRead,
                it.sendingState.value,
                it.replyMessageId,
                it.isDeleted,
                it.stickerId
            )
        }
        // Fire-and-forget batch write on the io scheduler; errors go to IgnoringErrorHandlerD.
        val disposable = chatDao.pagedMessagesByIds(ArrayList(entities)).subscribeOn(Schedulers.io())
            .subscribeBy(onError = IgnoringErrorHandlerD)
        val app = App.instance!!
        disposable.addTo(app)
    }

    override fun observeForwarding(a: Int, b: Long): Completable {
        return channelDao.observeChannelMessages(a, b)
    }

    override fun forwardMessagesLocal(
        channelIds: List<Int>,
        messages: List<Message>,
        contact: Contact
    ): Single<*> {
        // ForwardLocalCallable does all the work with this repository, at subscription on the io
        // scheduler.
        val callable = ForwardLocalCallable(channelIds, messages, contact, this)
        return SingleFromCallable(callable).subscribeOn(Schedulers.io())
    }

    override fun deleteMessagesLocal(channelId: Int, list: List<String>) {
        // Uses the same two steps as fetchLinkPreview, deleting from replyMessageDao first and
        // then calling pagedMessagesByKeywords, but subscribes at once; errors go to
        // IgnoringErrorHandler.
        replyMessageDao.deleteByChannelAndClientIds(channelId, list)
            .andThen(chatDao.pagedMessagesByKeywords(channelId, list))
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = IgnoringErrorHandler)
    }

    override fun applyMessageEvent(
        channelId: Int,
        clientMessageId: String,
        event: MessageEvent
    ): Completable {
        // Reads the stored rows for one client id once, and MessageEventApplier, which holds this
        // repository, turns them and the event into the write. markMessageRead is this method with
        // MessageEvent.Read.
        val messages = chatDao.observeMessagesByKeys(channelId, listOf(clientMessageId)).firstOrError()
        val applier = MessageEventApplier(event, this)
        return SingleFlatMapCompletable(messages, MapperFunctionAdapter(1, applier)).subscribeOn(Schedulers.io())
    }

    /**
     * Stores a local VIDEO row and nothing else; no upload happens here. Each video gets an empty
     * first field plus its absolute path, size, duration and caption. Unlike sendImages, the
     * metadata is serialised directly without Parser.parse, MediaChannelDateUpdater gets 1 instead
     * of 0, and a Completable is returned.
     */
    override fun sendVideos(
        list: ArrayList<ValidVideoResult>,
        channelId: Int,
        contact: Contact,
        clientMessageId: String,
        replyMessageId: Long?
    ): Completable {
        val date = Date()
        val videos = list.mapIndexed { _, validVideoResult ->
            val absolutePath = validVideoResult.file.absolutePath
            val width = validVideoResult.videoSize.width
            val height = validVideoResult.videoSize.height
            val duration = validVideoResult.duration
            val caption = validVideoResult.caption
            VideoFile("", width, height, absolutePath, duration, caption, 1)
        }
        val metadata: MessageMetadata = VideoMetadata(videos)
        val senderId = contact.userId
        val json = metadata.toJson()
        val entity = EntityMessage(
            null,
            channelId,
            senderId,
            clientMessageId,
            "VIDEO",
            "",
            json,
            date,
            date,
            true,
            1,
            replyMessageId,
            false,
            null
        )
        val insert = chatDao.saveMessageAsync(entity)
        val updater = MediaChannelDateUpdater(channelId, 1, this, date)
        return insert.andThen(CompletableFromAction(updater)).subscribeOn(Schedulers.io())
    }

    override fun getMessageCountSince(a: Int): Flowable<*> {
        // Equal consecutive unread values are dropped before UnreadCountMapper runs.
        val unread = channelDao.observeUnreadCount(a).distinctUntilChanged()
        val mapper = MapperFunctionAdapter(8, UnreadCountMapper)
        return FlowableMap(unread, mapper).subscribeOn(Schedulers.io())
    }

    override fun observeMessages(channelId: Int, limit: Int): Flowable<*> {
        val messages = chatDao.observeMessagesLive(channelId)
        // Rows are compared by MessagesDistinctKey, so an emission whose key equals the previous
        // one stops here, before mapping and decryption. After MessageLimitMapper applies limit, a
        // second distinctUntilChanged drops results equal to the last one.
        val distinct = FlowableDistinctUntilChanged(messages, LambdaFunctionWrapper(23, MessagesDistinctKey), ObjectHelper.equalsPredicate())
        val entities = FlowableMap(distinct, FunctionAdapter(12, MessageEntitiesMapper))
        val decrypted = FlowableMap(entities, LambdaMapper(25, DecryptedMessagesMapper))
        val limitMapper = MessageLimitMapper(limit)
        return FlowableMap(decrypted, LambdaFunction(1, limitMapper)).distinctUntilChanged()
            .subscribeOn(Schedulers.io())
    }

    override fun deleteMessagesBefore(channelId: Int, timestamp: Long) {
        // Runs synchronously on the caller's thread.
        chatDao.deleteBefore(channelId, timestamp)
    }

    override fun observeContacts(): Flowable<*> {
        // Each switchMap cancels the loading of channels or statuses for the previous contact list
        // when a new one arrives, so only the latest list reaches ContactListMapper. Both loaders
        // hold this repository.
        val contacts = contactDao.observeApprovedContacts()
        val entities = FlowableMap(contacts, LambdaFunctionBridge(28, ContactEntitiesMapper))
        val channelsLoader = ContactsChannelsLoader(this)
        val withChannels = entities.switchMap(SwitchMapAdapter(29, channelsLoader))
        val mapped = FlowableMap(withChannels, MapAdapter(29, ContactsChannelsMapper))
        val statusLoader = ContactsStatusLoader(this)
        val withStatus = mapped.switchMap(FunctionAdapter(8, statusLoader))
        val mapper = LambdaMapper(21, ContactListMapper)
        return FlowableMap(withStatus, mapper).distinctUntilChanged().subscribeOn(Schedulers.io())
    }

    override fun clearUnreadCount(channelId: Int): Completable {
        // The reset runs at subscription on the io scheduler, not when the method is called.
        return Completable.fromAction { channelDao.resetUnreadCount(channelId) }.subscribeOn(Schedulers.io())
    }

    /**
     * Mirrors mergeRangeForward toward older ids. When more than one range is stored, range
     * rangeId absorbs every other range whose end lies at or above messageId and below its own
     * end, taking their smallest start; if none qualify, its start becomes messageId. Example:
     * rangeId [20..40] and another [5..15] with messageId 10 give [5..40], and the other range is
     * deleted.
     */
    override fun mergeRangeBackward(channelId: Int, rangeId: Int, messageId: Long) {
        val chatDao = this.chatDao
        val ranges = chatDao.getRanges(channelId)
        if (ranges.size > 1) {
            // !! throws when no stored range has this rangeId.
            val current = ranges.firstOrNull { it.rangeId == rangeId }!!
            // Other ranges ending between the message and the current end are absorbed
            val covered = ranges.filter {
                it.rangeId != rangeId && it.endMessageId >= messageId && it.endMessageId < current.endMessageId
            }
            val initTime = covered.minByOrNull { it.startMessageId }?.startMessageId
            if (initTime != null) {
                chatDao.updateRangeStart(rangeId, initTime)
                chatDao.deleteRanges(covered.map { it.rangeId })
                return
            }
            chatDao.updateRangeStart(rangeId, messageId)
            return
        }
        // With one or no range: the start moves back only when messageId is below it, and with
        // none a [messageId..messageId] range is created.
        val range = chatDao.getRanges(channelId).firstOrNull()
        if (range != null) {
            if (messageId < range.startMessageId) {
                chatDao.updateRangeStart(range.rangeId, messageId)
            }
        } else {
            setLastSync(messageId, channelId, messageId)
        }
    }

    override fun getLastMessage(channelId: Int): Single<*> {
        val message = chatDao.observeLatestMessage(channelId)
        // LastMessageMapper maps the channel's latest stored message on the io scheduler.
        val mapper = SingleFunctionAdapter(1, LastMessageMapper)
        return SingleMap(message, mapper).subscribeOn(Schedulers.io())
    }

    override fun updateChannel(channelId: Int, title: String, avatar: String): Completable {
        // The DAO Completable is returned with only the io scheduler added.
        return channelDao.observeChannelSearch(channelId, title, avatar).subscribeOn(Schedulers.io())
    }

    override fun getPendingMessages(): SingleMap<*, *> {
        // subscribeOn is set on the DAO Single before PendingMessagesMapper maps every pending
        // row.
        val messages = chatDao.getAllPending().subscribeOn(Schedulers.io())
        val mapper = MapperFunctionAdapter(4, PendingMessagesMapper)
        return SingleMap(messages, mapper)
    }

    override fun sendDocument(
        result: ValidDocumentResult,
        channelId: Int,
        contact: Contact,
        clientMessageId: String,
        replyMessageId: Long?
    ): Completable {
        // SendDocumentCallable does all the work with this repository, at subscription on the io
        // scheduler.
        val callable = SendDocumentCallable(result, channelId, contact, clientMessageId, replyMessageId, this)
        return CompletableFromCallable(callable).subscribeOn(Schedulers.io())
    }

    override fun updateMessageContent(channelId: Int, text: String, clientMessageId: String): SingleMap<*, *> {
        val message = getMessageByClientId(channelId, clientMessageId)
        // MessageTextUpdater holds this repository and the new text, and maps the message found by
        // getMessageByClientId.
        val updater = MessageTextUpdater(this, text)
        return SingleMap(message, FunctionAdapter(15, updater))
    }

    override fun getChannelOrFetch(channelId: Int): Single<*> {
        val channel = channelDao.findChannelById(channelId)
        // StoredChannelMapper maps the stored channel, and ChannelFetchFallback, given this
        // repository and the id, flat-maps that result into the final Single.
        val stored = SingleMap(channel, MapperFunctionAdapter(3, StoredChannelMapper))
        val fallback = ChannelFetchFallback(this, channelId)
        return SingleFlatMap(stored, SingleFunctionAdapter(4, fallback)).subscribeOn(Schedulers.io())
    }

    override fun observeMessageCount(channelId: Int): Flowable<*> {
        return chatDao.observeMessageCountLive(channelId).subscribeOn(Schedulers.io())
    }

    /**
     * Returns the DAO Completable as it is, with no scheduler added.
     */
    override fun deleteChannel(channelId: Int): Completable =
        channelDao.observeChannelSnapshot(channelId)

    override fun resetMuteChannels(userId: Int): Single<*> {
        // The server reply is returned unmapped, subscribed on the io scheduler.
        return api.resetMuteChannels(userId).subscribeOn(Schedulers.io())
    }

    override fun searchMessages(keyword: String): Single<*> {
        // Searches every channel with a query built from keyword and maps the rows with
        // GlobalSearchMapper.
        val query = c2_2.r(keyword)
        val messages = chatDao.searchAll(query)
        val mapper = LambdaFunction(6, GlobalSearchMapper)
        return SingleMap(messages, mapper).subscribeOn(Schedulers.io())
    }

    override fun joinChannel(channelId: Int, contact: Contact, friendIds: List<Int>): Single<*> {
        val request = JoinChannelRequest(contact.userId, friendIds)
        val response = api.joinChannel(channelId, request)
        // JoinChannelErrorHandler supplies the replacement Single for an error in the request or
        // in JoinChannelMapper.
        val joined = SingleMap(response, LambdaFunction(5, JoinChannelMapper))
        val errorHandler = MapperFunctionAdapter(7, JoinChannelErrorHandler)
        return SingleResumeNext(joined, errorHandler).subscribeOn(Schedulers.io())
    }

    override fun getFirstMessage(channelId: Int): Single<*> {
        // FirstMessageMapper maps the channel's first stored message on the io scheduler.
        val message = chatDao.getFirstMessage(channelId)
        val mapper = FunctionAdapter(10, FirstMessageMapper)
        return SingleMap(message, mapper).subscribeOn(Schedulers.io())
    }

    override fun getMessageRows(message: Message): Single<*> {
        val channelId = message.channelId
        val clientMessageId = message.clientMessageId
        // Returns the raw rows, unmapped, from the first emission for this message's channel and
        // client id.
        return chatDao.observeMessagesByKeys(channelId, listOf(clientMessageId)).firstOrError().subscribeOn(Schedulers.io())
    }

    override fun getMessagesAfter(channelId: Int, clientMessageId: String): Single<*> {
        // MessagesAfterMapper maps the rows the DAO returns for this channel after the given
        // client id.
        val messages = chatDao.getMessagesAfter(channelId, clientMessageId)
        val mapper = MapperFunctionAdapter(11, MessagesAfterMapper)
        return SingleMap(messages, mapper).subscribeOn(Schedulers.io())
    }

    override fun retractMessages(channelId: Int, list: List<Long>): Completable {
        // The request, including the current user id, is built before the size checks. An empty
        // list completes at once, more than 50 ids fail without a request, and 1 to 50 ids send
        // one request. No error mapper is added, so server errors reach the caller.
        val request = RetractMessageRequest(channelId, list.map { it.toLong() }, userRepository.getUserId())
        val result: Completable
        if (list.isEmpty()) {
            result = CompletableEmpty.INSTANCE
        } else if (list.size > 50) {
            result = Completable.error(Exception("retract msg size exceeds limit"))
        } else {
            result = api.retractMessages(request).subscribeOn(Schedulers.io())
        }
        return result
    }

    override fun getUnsentMessages(channelId: Int): Single<*> {
        // The DAO call sits inside fromCallable, so it runs at subscription on the io scheduler,
        // not when this method is called.
        return Single.fromCallable { chatDao.selectUnsentMessages(channelId) }.subscribeOn(Schedulers.io())
    }

    override fun updateChannelMembers(channelId: Int, list: List<Int>) {
        // Member ids are joined with commas, e.g. [3, 8] becomes "3,8", and the write is
        // fire-and-forget with IgnoringErrorHandlerG.
        val members = list.joinToString(",")
        val disposable = channelDao.observeChannelPage(channelId, members).subscribeOn(Schedulers.io())
            .subscribeBy(onError = IgnoringErrorHandlerG)
        val app = App.instance!!
        disposable.addTo(app)
    }

    override fun saveChannelsSync(list: ArrayList<Channel>) {
        // Converts with toEntityChannel without the current user id, unlike saveChannel, and
        // writes synchronously on the caller's thread.
        val entities = list.map { it.toEntityChannel() }
        channelDao.insertOrDelete(ArrayList(entities))
    }

    override fun fetchSingleMessage(channelId: Int, messageId: Long): Single<Message> {
        // Maps the fetched response to a Message, then FetchedMessageSaver, which holds this
        // repository, runs in a map step. FetchMessageErrorHandler supplies the replacement for
        // any failure, including one raised while saving.
        val response = api.fetchMessage(messageId, channelId)
        val message = SingleMap(response, SingleFunctionAdapter(2, FetchedMessageMapper))
        val saver = FetchedMessageSaver(this)
        val saved = SingleMap(message, FunctionAdapter(11, saver))
        val errorHandler = LambdaMapper(24, FetchMessageErrorHandler)
        return SingleResumeNext(saved, errorHandler).subscribeOn(Schedulers.io()) as Single<Message>
    }

    override fun getAllData(): Single<*> {
        // Single.zip waits for both sources and combines them with AllDataCombiner; if either
        // fails, the zip fails with that error.
        return Single.zip(
            chatDao.observeAllMessages(),
            channelDao.findAllChannels(),
            BiFunctionBridge(AllDataCombiner, 3)
        ).subscribeOn(Schedulers.io())
    }

    override fun getSavedUnsendTextOnTheEditText(channelId: Int): String {
        val json = localData.savedUnsendText
        // Reads the same per-channel map as saveUnsendTextOnTheEditText; a channel with no entry
        // gets an empty string.
        val texts = GsonHolder.get()
            .fromJson<Map<String, String>>(json, object : TypeToken<Map<String, String>>() {}.type)
        val text = texts.get(channelId.toString())
        return text ?: ""
    }

    override fun messageExists(id: Long): Boolean {
        // Runs the DAO lookup synchronously on the caller's thread.
        return chatDao.hasMessage(id)
    }

    override fun observeDrafts(a: Int, list: List<String>): FlowableMap<*, *> {
        // No scheduler is set, so the Flowable runs wherever the caller subscribes it.
        val messages = chatDao.observeMessagesByKeys(a, list)
        val mapper = LambdaFunction(11, ObservedMessagesMapper)
        return FlowableMap(messages, mapper)
    }

    /**
     * Builds an in-memory system message in the same way as getMessageByKey, with SystemCallTurnOn
     * metadata and its own text key.
     */
    override fun createCallTurnOnMessage(chatId: Int, nickname: String): Message {
        val date = Date()
        val toNanos = TimeUnit.MILLISECONDS.toNanos(date.time)
        val clientMessageId = UUID.randomUUID().toString()
        val type = MessageType.SystemType
        val nicknames = listOf(nickname)
        val metadata = MessageMetadata.Parser.parse(
            "SYS",
            SystemCallTurnOn(nicknames).toJson(),
            "SysMsg_CallTurnOn"
        )
        val status = SortOrder.Equal
        return Message(
            toNanos,
            chatId,
            -1,
            null,
            clientMessageId,
            type,
            "SysMsg_CallTurnOn",
            metadata,
            date,
            date,
            true,
            sendingState = status,
            replyMessageId = null,
            isDeleted = false,
            stickerId = null
        )
    }

    /**
     * Passes an empty list to observeTotalUnread and subscribes on the io scheduler.
     */
    override fun getChannelUpdates(): Flowable<Int> =
        channelDao.observeTotalUnread(emptyList()).subscribeOn(Schedulers.io())

    /** Sends the stored messages with these client ids (each one's nonce) to the server, one after another. */
    override fun fetchNonce(channelId: Int, clientMessageIds: List<*>): Completable =
        chatDao.observeMessagesByKeys(channelId, clientMessageIds.map { it as String }).firstOrError()
            .flatMapCompletable { rows -> Completable.concat(rows.map { sendMessage(it.toModel()).ignoreElement() }) }
            .subscribeOn(Schedulers.io())

    /**
     * A null total becomes 0, so a channel table with nothing to sum reads as zero unread.
     */
    override fun fetchConversations(): Single<Int> =
        channelDao.findTotalUnread().map { it ?: 0 }.subscribeOn(Schedulers.io())

    override fun setFileState(channelId: Int, clientMessageId: String, state: chat.message.SortOrder): Completable =
        writeFileState(channelId, clientMessageId, state.value)

    /**
     * Resets to the value of SortOrder.Less through the same path as setFileState.
     */
    override fun resetFileState(channelId: Int, clientMessageId: String): Completable =
        writeFileState(channelId, clientMessageId, chat.message.SortOrder.Less.value)

    /** Writes [value] into the downloadingState of each file of the message's document (none for other messages). */
    private fun writeFileState(channelId: Int, clientMessageId: String, value: Int): Completable =
        chatDao.observeMessagesByKeys(channelId, listOf(clientMessageId)).firstOrError().flatMapCompletable { rows ->
            Completable.fromAction {
                // Only the first stored row is used; a missing row, or metadata that is not a
                // DocumentContent, ends the action without a write.
                val document = rows.firstOrNull()?.toModel()?.metadata as? app.chat.message.DocumentContent ?: return@fromAction
                // Every attachment of the document gets the same downloadingState.
                val updated = document.copy(attachment = document.attachment.map { it.copy(downloadingState = value) })
                chatDao.updateMessageMetadata(channelId, clientMessageId, updated.toJson())
            }
        }.subscribeOn(Schedulers.io())

    /**
     * Sets the start of range rangeId straight to messageId, without the absorbing that
     * mergeRangeBackward does.
     */
    override fun setPinTime(channelId: Int, rangeId: Int, messageId: Long) = chatDao.updateRangeStart(rangeId, messageId)

    /**
     * Sets the end of range rangeId straight to messageId, without the absorbing that
     * mergeRangeForward does.
     */
    override fun setMuteUntil(channelId: Int, rangeId: Int, messageId: Long) = chatDao.updateRangeEnd(rangeId, messageId)

    /**
     * Goes through saveMessagesAsync, so an empty list does nothing and errors are only handed to
     * IgnoringErrorHandlerD.
     */
    override fun deleteSelectedMessages(messages: List<Message>) = saveMessagesAsync(messages)

    /**
     * Converts the Kotlin range to app.range.LongRange with the same bounds, then merges it
     * through setMessageRanges.
     */
    override fun saveMessageRange(channelId: Int, range: kotlin.ranges.LongRange) = setMessageRanges(channelId, LongRange(range.first, range.last))

    override fun fetchByUsername(keyword: String): Single<List<Channel>> =
        channelDao.searchChannels(c2_2.r(keyword), ChannelType.GroupType.value).map { rows -> rows.map { it.channel.toDomainModel() } }.subscribeOn(Schedulers.io())

    @Suppress("UNCHECKED_CAST")
    override fun searchUsers(keyword: String): Single<List<app.model.SearchMessageCount>> =
        chatDao.searchCounts(c2_2.r(keyword)).map { app.mapper.MessageMapper(it) as List<app.model.SearchMessageCount> }.subscribeOn(Schedulers.io())
}
