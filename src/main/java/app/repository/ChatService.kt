package app.repository

import app.chat.message.ChatAttachments
import app.model.Channel
import app.model.Contact
import app.model.LifeStylePostDraft
import app.model.ValidDocumentResult
import app.model.Message
import app.model.ValidImageResult
import app.model.ValidVideoResult
import app.range.LongRange
import chat.message.MessageEvent
import chat.message.MessageType
import chat.message.SendStatus
import io.reactivex.Completable
import java.io.File
import java.util.Date
import chat.message.SendMessageData
import xt.FileSource
import share.ShareData
import xt.ShareRequest
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.Flowable

/** Messages, channels, members and contacts: kept in the local database and exchanged with the chat API. */
interface ChatService {
    fun markMessagePending(channelId: Int, clientMessageId: String): rv.w_2<*>
    fun saveMessages(list: List<Message>): Completable
    fun normalizePhone(s: String): String
    fun mergeContacts(channelIds: List<Int>, fakeMessages: List<Message>, successfullMessages: List<Message>): rv.w_2<List<Message>>
    fun deleteMessages(list: List<Int>): mv.o_2
    fun updateReadState(groupId: Int, userId: Int, replyTimeStamp: Long): rv.w_2<*>
    fun checkUserBlocked(channelId: Int): rv.s_2<*, *>
    fun getUnreadCount(chatId: Int): dv.w_2<Int>
    fun setLastSync(initTime: Long, channelId: Int, toTime: Long)
    fun updateAvatar(a: Int, b: Int, c: String): rv.w_2<*>
    fun getMessageCount(chatId: Int, offset: Long): Int
    fun renameGroup(userId: Int, compressedFilePath: String, clientMessageId: String): rv.w_2<*>
    fun sendMessage(message: Message): rv.w_2<*>
    fun saveChannel(channel: Channel)
    fun markMessagesAsRead(list: ArrayList<MessageType>): rv.w_2<*>
    fun createMessageFromFile(message: Message): Completable
    fun fetchMessage(chatId: Int): rv.w_2<List<Message>>
    fun deleteDrafts(ids: List<Long>): Completable
    fun updateProgress(channelId: Int, clientMessageId: Int, progress: Int): Completable
    fun setMessageRanges(groupId: Int, range: LongRange)
    fun setLastSeen(a: Int, date: Date)
    fun fetchPinnedMessages(chatId: Int): rv.w_2<*>
    fun deleteChatHistory(message: Message): Completable
    fun clearDraft(key: String)
    fun createGroup(groupName: String, avatarUrl: String, friendIds: List<Int>): rv.w_2<*>
    fun updateMemberRole(a: Int, clientMessageId: String, x: ChatAttachments)
    fun updateMessage(message: Message)
    fun getDraftList(): io.reactivex.internal.operators.flowable.FlowableMap<*, *>
    fun fetchChatDetails(a: Int): rv.w_2<*>
    fun uploadFile(chatId: Int, compressedFile: File, clientMessageId: String): rv.w_2<*>
    fun sendReaction(message: Message, contact: Contact): rv.s_2<*, *>
    fun fetchMentions(chatId: Int, clientMessageIds: List<String>): rv.w_2<*>
    fun observeUser(userId: Int, contact: Contact): mv.j_2<*>
    fun updateContacts(userId: List<Int>, text: List<FileSource>): rv.s_2<*, *>
    fun observeUnreadCount(chatId: Int, chatTimestamp: Long): mv.o_2
    fun removeChannelMember(userId: Int, groupId: Int, a: Int): mv.o_2
    fun forwardMessages(chatId: String, toChannelId: Int, sourceChannelId: Int, sourceUserId: Contact, message: String, messageId: Long?): mv.o_2
    fun markMessageRead(channelId: Int, clientMessageId: String): mv.o_2
    fun forwardMessagesToChats(channels: List<Int>, messages: List<Message>): rv.s_2<*, *>
    fun retryMessage(message: Message)
    fun sendTextMessage(userId: Int, text: String, replyMessageId: Long?, data: SendMessageData): mv.o_2
    fun fetchCurrentUser(): rv.w_2<*>
    fun fetchUserBlocked(userId: Int): rv.w_2<List<app.model.ChannelDetail>>
    fun getCurrentUser(): rv.w_2<*>
    fun updateChannelInfo(chatId: Int, channelName: String?, channelAvatar: String?): mv.j_2<*>
    fun sendPoi(contact: Contact, poi: ShareData): rv.w_2<*>
    fun observeChats(): Flowable<*>
    fun observeChat(chatId: Int): Flowable<List<app.model.ChannelDetail>>
    fun fetchLinkPreview(userId: Int, list: List<String>): mv.o_2
    fun getMessageByKey(chatId: Int, nickname: String): Message
    fun fetchByUsername(list: ArrayList<Int>): rv.w_2<*>
    fun searchUsers(chatId: Int, readCount: Int, s: String): rv.w_2<*>
    fun sendShare(contact: Contact, share: ShareRequest): rv.w_2<*>
    fun saveChannels(channels: List<Channel>): io.reactivex.internal.operators.completable.CompletableFromRunnable
    fun getChannels(list: List<Int>): rv.w_2<List<app.model.Channel>>
    fun updateMessageStatus(channelId: Int, clientMessageId: String, status: SendStatus): rv.w_2<*>
    fun updateLatestRange(channelId: Int, messageId: Long)
    fun getMessage(userId: Int): rv.w_2<*>
    fun saveContact(contactRemote: Contact)
    fun deleteMessagesRemote(channelId: Int, list: List<Long>, deleteAll: Boolean): mv.o_2
    fun observeChannels(list: ArrayList<Int>): Flowable<*>
    fun deleteChannels(list: List<Int>): mv.o_2
    fun getDraft(): LifeStylePostDraft?
    fun clearChannels()
    fun saveReplyMessage(message: Message): mv.o_2
    fun saveUnsendTextOnTheEditText(channelId: Int, text: String)
    fun getLastReadTime(chatId: Int, keyword: String): Flowable<*>
    fun sendImages(list: ArrayList<ValidImageResult>, channelId: Int, contact: Contact, clientMessageId: String, replyMessageId: Long?): rv.w_2<*>
    fun updateMessageUrl(channelId: Int, clientMessageId: String, url: String): SingleFlatMapCompletable<*>
    fun setChannelsMuted(muted: Boolean, list: List<Int>)
    fun saveMessage(message: Message)
    fun createFriendJoinedMessage(chatId: Int, nickname: String): Message
    fun fetchChannel(channelId: Int, userId: Int): rv.w_2<app.model.Channel>
    fun fetchGroups(userId: Int): rv.w_2<*>
    fun fetchMembers(channelId: Int, userId: Int): rv.w_2<*>
    fun getMessageByClientId(channelId: Int, clientMessageId: String): rv.w_2<*>
    fun muteChannels(mute: Boolean, list: List<Int>): rv.w_2<app.model.MuteChannels>
    fun getGroupChannels(): rv.s_2<*, *>
    fun observeChannelWithMessages(channelId: Int): Flowable<*>
    fun searchChannels(name: String): rv.w_2<*>
    fun mergeRangeForward(channelId: Int, rangeId: Int, messageId: Long)
    fun deleteMessageLocal(channelId: Int, clientMessageId: String)
    fun saveContactMessage(message: Message)
    fun saveMessagesAsync(messages: List<Message>)
    fun observeForwarding(a: Int, b: Long): Completable
    fun forwardMessagesLocal(channelIds: List<Int>, messages: List<Message>, contact: Contact): rv.w_2<*>
    fun deleteMessagesLocal(channelId: Int, list: List<String>)
    fun applyMessageEvent(channelId: Int, clientMessageId: String, event: MessageEvent): mv.o_2
    fun sendVideos(list: ArrayList<ValidVideoResult>, channelId: Int, contact: Contact, clientMessageId: String, replyMessageId: Long?): mv.o_2
    fun getMessageCountSince(a: Int): Flowable<*>
    fun observeMessages(channelId: Int, limit: Int): Flowable<*>
    fun deleteMessagesBefore(channelId: Int, timestamp: Long)
    fun observeContacts(): Flowable<*>
    fun clearUnreadCount(channelId: Int): mv.o_2
    fun mergeRangeBackward(channelId: Int, rangeId: Int, messageId: Long)
    fun getLastMessage(channelId: Int): rv.w_2<*>
    fun updateChannel(channelId: Int, title: String, avatar: String): mv.o_2
    fun getPendingMessages(): rv.s_2<*, *>
    fun sendDocument(result: ValidDocumentResult, channelId: Int, contact: Contact, clientMessageId: String, replyMessageId: Long?): mv.o_2
    fun updateMessageContent(channelId: Int, text: String, clientMessageId: String): rv.s_2<*, *>
    fun getChannelOrFetch(channelId: Int): rv.w_2<*>
    fun observeMessageCount(channelId: Int): Flowable<*>
    fun deleteChannel(channelId: Int): Completable
    fun resetMuteChannels(userId: Int): rv.w_2<*>
    fun searchMessages(keyword: String): rv.w_2<*>
    fun joinChannel(channelId: Int, contact: Contact, friendIds: List<Int>): rv.w_2<*>
    fun getFirstMessage(channelId: Int): rv.w_2<*>
    fun getMessageRows(message: Message): rv.w_2<*>
    fun getMessagesAfter(channelId: Int, clientMessageId: String): rv.w_2<*>
    fun retractMessages(channelId: Int, list: List<Long>): Completable
    fun getUnsentMessages(channelId: Int): rv.w_2<*>
    fun updateChannelMembers(channelId: Int, list: List<Int>)
    fun saveChannelsSync(list: ArrayList<Channel>)
    fun fetchSingleMessage(channelId: Int, messageId: Long): rv.w_2<Message>
    fun getAllData(): rv.w_2<*>
    fun getSavedUnsendTextOnTheEditText(channelId: Int): String
    fun messageExists(id: Long): Boolean
    fun observeDrafts(a: Int, list: List<String>): io.reactivex.internal.operators.flowable.FlowableMap<*, *>
    fun createCallTurnOnMessage(chatId: Int, nickname: String): Message
    /** The total unread count of the channels, again on every change (the chat tab's badge). */
    fun getChannelUpdates(): Flowable<Int>
    /** Sends the stored messages with these client ids to the server; each is stored again as the server sent it back. */
    fun fetchNonce(channelId: Int, clientMessageIds: List<*>): Completable
    /** Unread messages over all channels: the count the app badge shows. */
    fun fetchConversations(): rv.w_2<Int>
    /** True when the channel's direct contact is blocked. */
    fun isChannelBlocked(channelId: Int): rv.w_2<Boolean> =
        checkUserBlocked(channelId).map { it == app.model.BlockState.Blocked }
    /** How many of the channel's messages hold [keyword]. */
    fun countMessagesByKeyword(chatId: Int, keyword: String): dv.h_2<Int> =
        getLastReadTime(chatId, keyword).map { (it as List<*>).size }

    /** The shown channels as chat rooms, one list per change (what observeChats emits). */
    @Suppress("UNCHECKED_CAST")
    fun observeChannelChanges(): Flowable<List<app.model.ChannelDetail>> =
        observeChats() as Flowable<List<app.model.ChannelDetail>>

    /** Sets the download state of the file of message [clientMessageId]: Greater while it downloads, Equal once on disk. */
    fun setFileState(channelId: Int, clientMessageId: String, state: chat.message.SortOrder): Completable

    /** Clears the download state of the file of message [clientMessageId] (not downloaded). */
    fun resetFileState(channelId: Int, clientMessageId: String): Completable

    /** The older message [messageId] is now held too: the stored range [rangeId] of [channelId] starts there. */
    fun setPinTime(channelId: Int, rangeId: Int, messageId: Long)

    /** The newer message [messageId] is now held too: the stored range [rangeId] of [channelId] ends there. */
    fun setMuteUntil(channelId: Int, rangeId: Int, messageId: Long)

    /** Stores a page of messages the chat paging loaded. */
    fun deleteSelectedMessages(messages: List<Message>)

    /** Stores [range] (message ids) as held on the device for [channelId], merged with its stored ranges (setMessageRanges). */
    fun saveMessageRange(channelId: Int, range: kotlin.ranges.LongRange)

    /** The group channels whose name contains [keyword], as the chat search lists them. */
    fun fetchByUsername(keyword: String): rv.w_2<List<Channel>>

    /** Per chat, how many messages contain [keyword] (the chat search's message rows). */
    fun searchUsers(keyword: String): rv.w_2<List<app.model.SearchMessageCount>>

    /** A page of 10 of the messages of [channelId] that contain [keyword], newest first, after the first [limit] (updateAvatar's search). */
    fun searchMessages(channelId: Int, limit: Int, keyword: String): rv.w_2<*> = updateAvatar(channelId, limit, keyword)

    /** A failed download: the file of message [clientMessageId] is marked not downloaded again. */
    fun trackError(channelId: Int, clientMessageId: String) = resetFileState(channelId, clientMessageId)

    /** setFileState in the media service's form: the state given as a Comparison of the same value. */
    fun appendWarningSection(channelId: Int, clientMessageId: String, state: chat.message.Comparison): Completable =
        setFileState(channelId, clientMessageId, when (state) {
            chat.message.Comparison.Less -> chat.message.SortOrder.Less
            chat.message.Comparison.Greater -> chat.message.SortOrder.Greater
            chat.message.Comparison.Equal -> chat.message.SortOrder.Equal
        })

    /** The stored draft text of [channelId] replaced (ActiveChannelMapper clears it with ""). */
    fun updateChannelText(channelId: Int, text: String) = saveUnsendTextOnTheEditText(channelId, text)

    /** The stored channels [channelIds] written again, so their observers see them anew. */
    fun updateChannels(channelIds: List<Int>): Completable = getChannels(channelIds).flatMapCompletable { saveChannels(it) }

    /** Records [messageId], the newest id of a fetched batch of [channelId], as held on the device. */
    fun updateLastId(channelId: Int, messageId: Long) = saveMessageRange(channelId, messageId..messageId)

    /**
     * The upload of attachment [url] of message [clientMessageId] was cancelled: that image or video is marked
     * failed (sending state -1, so its resend button shows), the message stored again and emitted.
     */
    fun fetchRecipient(channelId: Int, url: String?, clientMessageId: String): rv.w_2<app.model.Message2> =
        getMessageByClientId(channelId, clientMessageId).map { stored ->
            val message = stored as Message
            val metadata = when (val content = message.metadata) {
                is app.chat.message.ImageContent ->
                    content.copy(attachment = content.attachment.map { if (it.url == url) it.copy(sendingState = -1) else it })
                is app.chat.message.VideoContent ->
                    content.copy(attachment = content.attachment.map { if (it.url == url) it.copy(sendingState = -1) else it })
                else -> content
            }
            message.copy(metadata = metadata).also { updateMessage(it) }
        }

    /** The stored messages of [channelId] under [clientMessageId] (none or one), as the read record screen looks them up. */
    @Suppress("UNCHECKED_CAST")
    fun queryRecords(channelId: Int, clientMessageId: String): rv.w_2<List<app.model.Message2>> =
        fetchMentions(channelId, listOf(clientMessageId)).map { it as List<app.model.Message2> }

    /** A failed upload: the message [clientMessageId] keeps no pending upload keys, and is stored again. */
    fun removePendingUpload(channelId: Int, clientMessageId: String) {
        val message = getMessageByClientId(channelId, clientMessageId).blockingGet() as Message
        updateMessage(message.copy(uploadKeys = emptyList()))
    }

    /** sendReaction with the signed-in [user] as the sender, as the media upload sends a message once its files are up. */
    fun sendReaction(message: Message, user: app.model.User): rv.s_2<*, *> =
        sendReaction(message, Contact(user.id, 1, 0, 0, Date(), Date(), user.phone, user.nickname,
            user.avatarUrl, user.username, app.model.ValueCode.FirstValueCode))
}
