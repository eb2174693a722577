/*
 * Builds the chat's reactive chains by linking calls on the injected services with RxJava
 * operators and returns each chain for the caller to subscribe. Repository methods called directly
 * in a method body are invoked when that method is called. Steps wrapped in CompletableDefer or
 * SingleDefer are created only after the step before them completes. Handler objects such as
 * RemoveMembersAction receive this use case as owner and reach the same services through its
 * public fields. Errors are either replaced through CompletableResumeNext or only observed through
 * SingleDoOnError, and several later members delegate to earlier methods.
 */
package app.chat2

import chat.message.MessageType
import chat.message.SortOrder
import app.chat.message.Sticker
import app.common.SessionCallable
import app.mapper.DeferredQueryCallable
import app.mapper.DispatchCallable
import app.model.Channel
import app.model.ChannelDetail
import app.model.Contact
import app.model.Message2
import app.model.SearchResult
import app.outbox.MessageCallable
import app.presentation.ActionRunnable
import app.provider.FilePathProvider
import app.repository.CacheStore
import app.repository.ChatService
import app.repository.CryptoStore
import app.repository.EventTracker
import app.repository.FileStorage
import app.repository.GroupApi
import app.repository.ListProvider
import app.repository.MediaApi
import app.repository.MessageStatusListener
import app.repository.ScheduleService
import app.repository.SessionApi
import app.repository.StickerStore
import app.repository.UserService
import java.util.concurrent.Callable
import chat.message.SendMessageData
import io.reactivex.internal.operators.maybe.MaybeMap
import io.reactivex.internal.operators.single.SingleDefer
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.internal.operators.completable.CompletableToSingle
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.completable.CompletableDefer
import io.reactivex.internal.operators.single.SingleDoOnSuccess

/**
 * Every service is a public val because the handler objects given this instance as owner read the
 * repositories through it, as RemoveMembersAction and RetryOnErrorHandler do.
 */
class MessageUseCase(
    val userRepository: UserService,
    val chatRepository: ChatService,
    val systemRepository: SessionApi,
    val transferRepository: CacheStore,
    val retryRepository: EventTracker,
    val stickerRepository: StickerStore,
    val textEffectRepository: GroupApi,
    val securityRepository: CryptoStore,
    val readRecordRepository: MediaApi,
    val typingRepository: ScheduleService,
    val fileRepository: FileStorage,
    val urlRepository: ListProvider,
    val eventRepository: MessageStatusListener,
    val filePathProvider: FilePathProvider
) {
    fun updateChannel(channelId: Int, name: String? = null, description: String? = null): dv.b_2 {
        // fetchAuthToken runs first. The SessionCallable is built only once that step completes,
        // with name and the fixed 5.
        val channelUpdate = systemRepository.fetchAuthToken()
            .andThen(SingleDefer(SessionCallable(name, 5, this)))
        // The session result goes to ChannelUpdateAction together with the description. getChannel
        // is evaluated here as an argument, so its fetchChannel call and user id lookup happen
        // when updateChannel is called, not at subscription.
        return SingleFlatMapCompletable(channelUpdate, ChannelUpdateAction(this, channelId, description))
            .andThen(getChannel(channelId))
    }

    fun fetchMessagesByIds(channelId: Int, messages: List<Message2>): dv.b_2 {
        // mapNotNull leaves messages without a server id out of the retract call: ids [4, null, 9]
        // send [4, 9]. The full message list, including those without ids, still goes to
        // DeferredQueryCallable, which is created after the retract completes.
        return chatRepository.retractMessages(channelId, messages.mapNotNull { it.id })
            .andThen(
                CompletableDefer(
                    DeferredQueryCallable(
                        channelId,
                        1,
                        this,
                        messages
                    )
                )
            )
    }

    fun updateMessages(
        channelId: Int,
        messages: List<Message2>,
        isAllEditor: Boolean
    ): CompletableResumeNext {
        // The ids are filtered the same way as in fetchMessagesByIds, and isAllEditor is passed on
        // to the remote delete. UpdatedMessagesAction is created only after that delete completes.
        val updated = chatRepository
            .deleteMessagesRemote(channelId, messages.mapNotNull { it.id }, isAllEditor)
            .andThen(CompletableDefer(UpdatedMessagesAction(channelId, this, messages)))
        // An error from either step, not only from the remote delete, goes to
        // UpdateMessagesErrorHandler, and the completable it returns replaces the failed chain.
        return CompletableResumeNext(updated, UpdateMessagesErrorHandler(channelId, this, messages))
    }

    fun getNonce(channelId: Int, ids: List<*>): mv.j_2<*> {
        // NonceHandler is built only after fetchNonce completes, so a failed nonce fetch never
        // reaches it.
        val nonce = chatRepository.fetchNonce(channelId, ids)
            .andThen(SingleDefer(NonceHandler(this, channelId)))
        return mv.j_2(nonce)
    }

    fun getChannelMembers(channelId: Int): dv.w_2<List<ChannelDetail>> {
        // loadChat and fetchChatRoom read channel detail through this same fetchUserBlocked call.
        return chatRepository.fetchUserBlocked(channelId)
    }

    fun getUnreadCount(forUserId: Int): dv.w_2<Int> {
        // Gives the same value as getChannelId for that id; no count is read here.
        return getChannelId(forUserId)
    }

    /** The id of the direct channel with [userId], which the server creates when there is none. */
    fun getChannelId(userId: Int): dv.w_2<Int> =
        chatRepository.fetchChatDetails(userId).map { (it as app.model.CreateChannel).id }

    fun isSingleStickerMessage(messages: List<Message2>): Boolean {
        // Only a list of exactly one message can qualify; an empty list and a list of several
        // messages both give false.
        if (messages.count() != 1) {
            return false
        }
        val message = messages.first()
        // The Sticker cast runs only for StickerType messages, because && stops at a false type
        // check. A sticker message whose metadata is not a Sticker throws ClassCastException.
        val isAvailableSticker = message.messageType == MessageType.StickerType &&
                stickerRepository.isStickerRevoked((message.metadata as Sticker).packId)
        // True only when the message is in sendingState SortOrder.Equal, its type is sendable, and
        // it is not a sticker whose pack isStickerRevoked reports.
        return message.sendingState == SortOrder.Equal && message.messageType.sendable && !isAvailableSticker
    }

    internal fun searchByKeyword(channelId: Int, keyword: String): dv.h_2<out SearchResult> {
        // Keywords of zero or one character never reach the repository: "a" yields a single
        // EmptySearchResult, while "ab" streams SearchKeywordCount values.
        return if (keyword.length <= 1) {
            dv.w_2.just(SearchResult.EmptySearchResult).toFlowable()
        } else {
            FlowableMap(chatRepository.countMessagesByKeyword(channelId, keyword), SearchCountMapper)
        }
    }

    fun muteChannels(
        isResend: Boolean,
        messages: List<Int>
    ): CompletableResumeNext {
        // The repository's muteChannels is invoked now, while the chain is built, and is
        // subscribed only after the token step completes.
        val resend = systemRepository.fetchAuthToken()
            .andThen(chatRepository.muteChannels(isResend, messages))
        val muted = rv.l_2(resend, MuteChannelsMapper(this))
        // MuteChannelsHandler receives the mapped result along with the original ids and the
        // isResend flag.
        val handled = SingleFlatMapCompletable(
            muted,
            MuteChannelsHandler(
                this,
                messages,
                isResend
            )
        )
        // Any error in the token, mute or handler steps goes to ErrorToNoNetworkMapper, whose
        // completable takes the chain's place.
        return CompletableResumeNext(handled, ErrorToNoNetworkMapper(this))
    }

    /** The chat list's mute switch: mutes ([isEnable]) or unmutes the channels. */
    fun setChannelStatus(isEnable: Boolean, channelIds: List<Int>) = muteChannels(isEnable, channelIds)

    fun getMessageById(
        messageId: Int
    ): MaybeFlatMapCompletable<*> {
        // When IsNotEmptyPredicate rejects the fetched value, the Maybe is empty and the chain
        // completes without calling MessageIdCollector.
        val nonEmpty = MaybeFilterSingle(chatRepository.fetchMessage(messageId), IsNotEmptyPredicate)
        return MaybeFlatMapCompletable(nonEmpty, MessageIdCollector(this, messageId))
    }

    fun markAsRead(channelId: Int, messageId: Long? = null, data: SendMessageData): dv.b_2 {
        // The blocked-state result passes through BlockedContactCheck3 first. SendChannelAction
        // then gets it with channelId, messageId (null by default) and data.
        val chatStatus = rv.s_2(chatRepository.isChannelBlocked(channelId), BlockedContactCheck3)
        // ActionRunnable(16, this) runs only on successful completion, not on error.
        return SingleFlatMapCompletable(chatStatus, SendChannelAction(this, channelId, messageId, data))
            .doOnComplete(ActionRunnable(16, this))
    }

    fun sendMessage(channelId: Int, message: Message2, user: Contact?, methodId: Long): dv.b_2 {
        return if (message.messageType == MessageType.RetractType) {
            // retracted messages are not sent
            dv.b_2.complete()
        } else {
            // getChannels is invoked now for the single channel.
            val channels = chatRepository.getChannels(listOf(channelId))
            val channelSync: dv.b_2 = SingleFlatMapCompletable(channels) { channelList: List<Channel> ->
                if (channelList.isEmpty()) {
                    val channel = chatRepository.fetchChannel(channelId, userRepository.getUserId())
                    SingleFlatMapCompletable(channel, ChannelFetchedHandler(user, this, message))
                } else {
                    dv.b_2.complete()
                }
            }
            // DispatchCallable and MessageCallable are created in this order, each only after the
            // previous step completes. MessageSyncHandler runs after both and receives methodId
            // and channelId.
            channelSync
                .andThen(CompletableDefer(DispatchCallable(this, message, 2)))
                .andThen(CompletableDefer(MessageCallable(this, message)))
                .doOnComplete(MessageSyncHandler(user, message, this, methodId, channelId))
        }
    }

    fun getTransferProgress(channelId: Int, clientMessageId: Int, progress: Int): CompletableToSingle<Int?> {
        // TransferProgressAction is created only after updateProgress completes.
        val updated = chatRepository.updateProgress(channelId, clientMessageId, progress)
            .andThen(CompletableDefer(TransferProgressAction(this, clientMessageId, progress)))
        // On completion the single emits the progress that was passed in, so 40 gives 40. Errors
        // from either step become the single's error.
        return CompletableToSingle(updated, Callable { progress }, null)
    }

    fun removeMembers(channelId: Int, removeUserIds: List<Int>): dv.b_2 {
        // When the current user is among the removed ids, the whole channel is deleted instead.
        // For example, user 7 removing [3, 7] deletes the channel and changes no member list.
        return if (removeUserIds.contains(userRepository.getUserId())) {
            chatRepository.deleteChannel(channelId)
        } else {
            val channels = chatRepository.getChannels(listOf(channelId))
            // An empty stored list leaves the Maybe empty, so the chain completes without removing
            // anyone. Otherwise FirstItemMapper takes the first channel for RemoveMembersAction.
            val nonEmpty = MaybeFilterSingle(channels, NonEmptyListFilter)
            val channel = MaybeMap(nonEmpty, FirstItemMapper)
            MaybeFlatMapCompletable(channel, RemoveMembersAction(channelId, this, removeUserIds))
        }
    }

    fun retryMessage(message: Message2): dv.b_2 {
        val channelId = message.channelId
        val messageId = message.id
        // A message without a server id cannot be fetched by id, so it goes straight to the nonce
        // path with its clientMessageId.
        return if (messageId == null) {
            getNonce(channelId, listOf(message.clientMessageId))
        } else {
            val localMessage = chatRepository.fetchSingleMessage(channelId, messageId)
            // The stored copy, not the message passed in, is given to createMessageFromFile.
            val saved = SingleFlatMapCompletable(localMessage) { fetched: Message2 ->
                chatRepository.createMessageFromFile(fetched)
            }
            // An error in either the fetch or the create falls back to the same nonce path used
            // for messages without an id.
            CompletableResumeNext(saved) { _: Throwable ->
                getNonce(message.channelId, listOf(message.clientMessageId))
            }
        }
    }

    internal fun applyTextEffect(
        contentType: Int,
        refId: List<Int>,
        textMessage: String
    ): rv.w_2<*> {
        // No referenced ids means no repository call: the text comes back unchanged, paired with
        // an empty list. subscribeOn(io) applies to whichever branch runs, since the whole
        // if-expression is its receiver.
        return if (refId.isEmpty()) {
            dv.w_2.just(
                Pair(
                    textMessage,
                    emptyList<Int>()
                )
            )
        } else {
            textEffectRepository.updateGroupMembers(
                contentType,
                refId,
                textMessage
            )
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun formatTextMentions(textMessage: String, contactId: List<Int>): dv.w_2<CharSequence> {
        // An empty contact list returns the text as it is, without calling leaveGroup.
        return if (contactId.isEmpty()) {
            dv.w_2.just(textMessage)
        } else {
            textEffectRepository.leaveGroup(textMessage, contactId)
        }
    }

    fun getChannelList(): mv.j_2<*> {
        val conversations = chatRepository.fetchConversations()
        // ForwardChannelId runs on each successful fetch as a side effect; the emitted
        // conversations pass through unchanged.
        return mv.j_2(SingleDoOnSuccess(conversations, ForwardChannelId(this)))
    }

    fun getChannel(channelId: Int): mv.j_2<*> {
        // The user id is read when getChannel is called, not when the result is subscribed.
        val channel = chatRepository.fetchChannel(
            channelId,
            userRepository.getUserId()
        )
        // ChatUpdateLambda sees the fetched channel on success, and the value passes through
        // unchanged.
        return mv.j_2(SingleDoOnSuccess(channel, ChatUpdateLambda(this)))
    }

    fun refreshChannelMembers(channelId: Int): SingleDoOnError<*> {
        // The current user id is read at call time.
        val members = chatRepository.fetchMembers(channelId, userRepository.getUserId())
        // Each emitted value is cast to List<Member> and handed to a new MessageSyncMapper for
        // this channel. A value of any other type throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val loaded = rv.l_2(members, io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>> { MessageSyncMapper(this, channelId)(it as List<app.model.Member>) as io.reactivex.SingleSource<Any> })
        // ChannelMembersFallback sees any error, but the error still reaches the subscriber.
        return SingleDoOnError(loaded, ChannelMembersFallback(this, channelId))
    }

    /** Marks the messages with these client ids as retracted in the local store. */
    fun fetchChannelMessages(channelId: Int, clientMessageIds: List<String>): dv.b_2 =
        chatRepository.fetchLinkPreview(channelId, clientMessageIds)

    /** Leaves the channel as the current user (leave) or has [userIds] join it. */
    fun joinChannel(channelId: Int, userIds: List<Int>, leave: Boolean): dv.b_2 {
        val user = userRepository.getCachedUser()
        // Builds the current user as a Contact from the cached profile, with both dates set to
        // now. The same contact is used for both leaving and joining.
        val me = Contact(user.id, 1, 0, 0, java.util.Date(), java.util.Date(), user.phone, user.nickname,
            user.avatarUrl, user.username, app.model.ValueCode.FirstValueCode)
        // When leave is true, userIds is ignored. When joining, ignoreElement drops the joined
        // result, so only completion or an error reaches the caller.
        return if (leave) {
            chatRepository.observeUser(channelId, me)
        } else {
            chatRepository.joinChannel(channelId, me, userIds).ignoreElement()
        }
    }

    /**
     * Given the stored channel, writes its member list without the removed ids and returns
     * deleteMedia for those ids as the step the chain waits on.
     */
    class RemoveMembersAction(
        private val chatId: Int,
        private val owner: MessageUseCase,
        private val removeUserIds: List<Int>
    ) : (Channel) -> dv.b_2 {
        override fun invoke(c: Channel): dv.b_2 {
            // Subtracting a set keeps the remaining ids in their stored order: [1, 2, 3] minus [2]
            // gives [1, 3]. Removed ids that are not members have no effect.
            owner.chatRepository.updateChannelMembers(
                chatId,
                c.userIds - removeUserIds.toSet()
            )
            return owner.readRecordRepository.deleteMedia(chatId, removeUserIds)
        }
    }

    object NonEmptyListFilter : (List<Channel>) -> Boolean {
        override fun invoke(channels: List<Channel>): Boolean {
            return channels.isNotEmpty()
        }
    }

    /**
     * first() throws on an empty list. In removeMembers, NonEmptyListFilter runs before this and
     * keeps empty lists from reaching it.
     */
    object FirstItemMapper : (List<Channel>) -> Channel {
        override fun invoke(channelList: List<Channel>): Channel {
            return channelList.first()
        }
    }

    /**
     * Turns any error into normal completion and drops the throwable.
     */
    object EmptyOnErrorHandler : (Throwable) -> dv.b_2 {
        override fun invoke(throwable: Throwable): dv.b_2 {
            return dv.b_2.complete()
        }
    }

    class RetryOnErrorHandler(private val owner: MessageUseCase, private val message: Message2) :
        (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // message.id!! throws NullPointerException inside this error callback when the message
            // has no server id.
            owner.retryRepository.trackDuration(message.channelId, message.id!!)
        }
    }

    internal object SearchCountMapper : (Int) -> SearchResult {
        override fun invoke(searchResultCount: Int): SearchResult {
            return SearchResult.SearchKeywordCount(searchResultCount)
        }
    }

    companion object {
        val MENTION_PATTERN = Regex("(?:^|\\s)@([^@\\s]*)$")
    }

    /** Runs after a read mark went out: the pending message retry work starts again. */
    val completionHandler = CompletionHandler { retryRepository.retry() }

    /**
     * A single-method interface, so the lambda in completionHandler converts to it; nothing runs
     * until handle is called.
     */
    fun interface CompletionHandler { fun handle() }

    /** A read receipt from [userId] in the channel: the local read index moves up to [messageId]. */
    fun markAsRead(channelId: Int, userId: Int, messageId: Long) = readRecordRepository.updateMediaStatus(channelId, userId, messageId)

    /** Removes [memberId] from the group [channelId] on behalf of [userId]; emits the removed member's id. */
    fun removeMember(userId: Int, channelId: Int, memberId: Int): dv.w_2<Int> =
        chatRepository.removeChannelMember(userId, channelId, memberId).andThen(removeMembers(channelId, listOf(memberId))).toSingleDefault(memberId)

    /** The chat [channelId] as the chat list shows it: its channel detail. */
    fun loadChat(channelId: Int): dv.w_2<List<ChannelDetail>> = getChannelMembers(channelId)

    /** The room [roomId] as stored now (RxJava 3, as the room subscribes); fails when the room is not there. */
    fun fetchChatRoom(roomId: Int): io.reactivex.rxjava3.core.Single<ChannelDetail> =
        io.reactivex.rxjava3.core.Single.fromCallable { getChannelMembers(roomId).blockingGet().first() }

    /** The room's messages looked up by their client ids (the selection's delete and copy). */
    val messageRepository: SelectedMessages by lazy { SelectedMessages(chatRepository) }

    /** [content]'s text with each mention written as the mentioned user's name. */
    fun resolveMentionNames(content: Pair<String, List<Int>>): dv.w_2<String> =
        formatTextMentions(content.first, content.second).map { it.toString() }

    /**
     * The actions the selected messages [clientMessageIds] of the room [channelId] allow: reply,
     * copy and read records take one message, forward and delete any that are not deleted, download
     * only file messages.
     */
    fun selectionState(channelId: Int, clientMessageIds: List<String>): dv.w_2<chat.ui.model.MessageActions> {
        // The user id is read once, when selectionState is called, and compared with the sender of
        // every later emission.
        val myUserId = userRepository.getUserId()
        // Each emitted message list is mapped to a new MessageActions. An empty list turns every
        // action off.
        return messageRepository.deleteMessages(channelId, clientMessageIds).map { messages ->
            val single = messages.singleOrNull()
            // allKept needs at least one message and none deleted. For example, a text and a file
            // message, neither deleted nor local, make delete and forward available. Reply, copy
            // and read are off because there is more than one message, and download is off because
            // not all are files.
            val allKept = messages.isNotEmpty() && messages.none { it.isDeleted }
            chat.ui.model.MessageActions(
                isDeletable = messages.isNotEmpty(),
                isReplyable = single != null && !single.isDeleted && !single.isLocal,
                isCopyable = single != null && !single.isDeleted && single.messageType == MessageType.TextType,
                isForward = allKept && messages.none { it.isLocal },
                isReadable = single != null && !single.isLocal && single.senderId == myUserId,
                isDownloadable = allKept && messages.all { it.messageType == MessageType.FileType },
            )
        }
    }

    /** The chat repository, under the name the room's keyword search reads it by. */
    val dao: ChatService get() = chatRepository

    /** How many messages of the room [channelId] hold [keyword] (the room's search bar), as it changes. */
    fun searchMessages(channelId: Int, keyword: String): dv.h_2<SearchResult> =
        searchByKeyword(channelId, keyword).cast(SearchResult::class.java)

    /**
     * Deletes [messages] of the room [channelId] for everyone: the server retracts them for all members
     * (fetchMessagesByIds), then the stored copies are marked retracted.
     */
    fun sendMessages(channelId: Int, messages: List<Message2>): dv.b_2 = fetchMessagesByIds(channelId, messages)

    /** The room's keyword search by pages (RxJava 3). */
    val api: RoomSearchApi by lazy { RoomSearchApi(chatRepository) }
}
