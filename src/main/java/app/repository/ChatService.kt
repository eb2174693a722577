package app.repository

import action.ChatAction
import action.ChatActionRequest
import app.model.ChatInfo
import app.model.ChatPreference
import app.model.Message2
import app.model.MyCourse
import app.model.OutgoingItem
import app.model.User
import java.io.File
import java.util.Date
import payload.ChatPayload
import share.ContactShare
import share.ShareData
import ui.ChatView
import unnamed.AbstractSerialCodec

/**
 * Results mostly come back as rv, mv, nv or dv types; a few members return plain values or Unit.
 */
interface ChatService {
    fun updateGroupProfile(chatId: Int, message: String): rv.w_2<*>
    fun getPinnedMessageLiveData(supportHash: List<Message2>): dv.b_2
    fun setChatFromStart(rawContent: String): String
    fun getProfileBalloonData(samples: List<Any>, title: List<Any>, metaData: List<Any>): rv.w_2<*>
    fun clearRawInboxChatData(data: List<Any>): mv.o_2
    fun cloudChatFetchServer(messageId: Int, record: Long): rv.w_2<*>
    fun getLastDateInfoStatus(openForAnyone: Int): rv.w_2<*>
    fun listenSpecificUserStatus(id: Int): rv.s_2<*, *>
    fun listenAllUserStatus(id: Int): rv.o_2<*, *>
    fun setTelegramLastUserSeenTime(count: Long, totalCount: Int, widgetType: Long)
    fun setChatData(chatId: Int, avatar: String): rv.w_2<*>
    fun saveAvatarInfo(ordinalValue: Int, time: Long): Int
    fun cloudChatCount(chatId: Int, firstName: Int): nv.q0_2<*>
    fun setGroupProfileName(chatId: Int, name: String, dateName: String): rv.w_2<*>
    fun saveTransactionDetail(themeId: Message2): rv.w_2<*>
    fun getProfileJoinedDate(userId: Int): rv.w_2<*>
    fun parseUnreadCount(photoRef: MyCourse)
    fun cloudChatFetchServerNotDeletedMessage(id: Int, msgId: Long): mv.o_2
    fun addChatInhouseProfile(id: Int, member: User): mv.j_2<*>
    fun listenArtifactsStatus(id: Int): nv.q0_2<*>
    /**
     * Returns a Boolean directly, just as setChatFromStart and loadData return plain Strings.
     */
    fun isTime(bookId: Long): Boolean
    fun deleteData(data: List<Any>): mv.o_2
    fun clearDraft(uuid: String)
    fun getProfileBalloonDetail(meta: ArrayList<Any>): rv.w_2<*>
    fun createGroupProfile(groupName: String, sub: String, subtitle: List<Any>): rv.w_2<*>
    fun cloudClearChatHistory(userId: Int, chatCreatedTime: String): mv.o_2
    /**
     * Marking read or unread returns Unit, whereas markMessageToDelete returns mv.o_2.
     */
    fun markMessageToUnread(data: Message2)
    fun markMessageToRead(data: Message2)
    fun telegramRequestPost(uid: Int): nv.q0_2<*>
    fun getProfileChatDetail(id: Int): rv.w_2<*>
    fun updateGroupProfileInfo(chatId: Int, rawGroupName: String): rv.w_2<*>
    fun getChatListFromDB(chatId: Int): rv.w_2<*>
    fun linkPageDefault(url: String): rv.w_2<*>
    fun getCreateDate(id: List<Any>): mv.b_2
    fun cloudChatSendObjectFile(chatId: Int, cloudLink: Long): dv.b_2
    fun clearCloudChat(startDownloadActivity: Int, q: ArrayList<Any>, save: Boolean): mv.o_2
    fun clearAccomplishmentDetail(querySearch: Int, sh: Int, count: Int): mv.o_2
    /**
     * The trailing comma after host is valid Kotlin and changes nothing.
     */
    fun sendManualSignupNotification(
        textUser: List<Any>,
        classId: List<Any>,
        host: User,
    ): rv.w_2<*>
    /**
     * transformMode may be null, as may the trailing Long of cloudSendTextChat, cloudSendEmoji and
     * sendTextMessage.
     */
    fun sendMedia(friendName: OutgoingItem, phUserId: Int, emailName: User, mediaObj: String, transformMode: Long?): mv.o_2
    fun clearData(phoneRecipient: Int, msgClock: List<Any>): rv.w_2<*>
    fun clearContactList(): rv.s_2<*, *>
    fun markMyWarning(): rv.s_2<*, *>
    fun cloudSendTextChat(emailId: ArrayList<Any>, userId: Int, userObject: User, message: String, interval: Long?): rv.w_2<*>
    /**
     * Returns ChatPreference directly, with no rv or mv type around it.
     */
    fun providePreference(): ChatPreference
    fun createChatProfile(title: Int, userRequest: User, kind: List<Any>): rv.w_2<*>
    fun sendLocChat(payloadSize: Int, messageRecipient: String, chatList: ChatPayload)
    fun getVoteData(email: Int, name: String, phone: String): rv.s_2<*, *>
    fun getAllChatListFromDB(): nv.q0_2<*>
    fun markChatToNewTab()
    fun checkDownloadStatus(tex: String): rv.w_2<*>
    /**
     * Returns Unit, while cloudChatFetchServer and its NotDeletedMessage variant return rv or mv
     * types.
     */
    fun cloudChatFetchServerLive1v1chat(view: Int, q: ChatView)
    fun listenAllAddressList(inhouseAppInvisible: ArrayList<Any>): rv.w_2<*>
    fun markOtherUserProfile(data: Message2)
    fun loadData(page: Int): String
    fun analyzeUserIdList(): nv.f0_2<*, *>
    fun fetchCachedReminderList(questionId: Int): rv.w_2<*>
    fun getPinnedMessageData(pinnedMessageData: Int): mv.o_2
    fun getAutomationId(): rv.w_2<*>
    fun cloudSendEmoji(userId: ArrayList<Any>, folderEmail: Int, recipientPath: User, emojiImagePath: String, q: Long?): mv.o_2
    fun unSetChatList(): rv.w_2<*>
    fun setAudioChat(size: Int, from: String, to: String): mv.j_2<*>
    fun deleteChatProfile(op: Int, dp: String, dId: String): rv.m_2<*>
    fun deleteSyncData(data: List<Any>, configLabel: List<Any>): rv.s_2<*, *>
    /**
     * Takes a java.io.File, so the content is passed as a file, not as bytes.
     */
    fun cloudChatAddObjectFile(cloudLogo: Int, cloud: File, name: String): rv.w_2<*>
    fun cloudUpdateUnreadCount(message: Message2)
    /**
     * The nullable Long here is emailId, not a trailing time value.
     */
    fun cloudSendAudioChat(userId: Int, profilePictureUrl: String, emailId: Long?, audioRecord: AbstractSerialCodec): mv.o_2
    fun markMessageToDelete(data: Message2): mv.o_2
    fun sendRetryStickerVideo(timeline: Message2): dv.b_2
    fun saveCallLogs(srvChatId: Int, chatNumber: Date)
    fun checkClaue(tex: Int): nv.q0_2<*>
    fun checkParseJson(poll: Int)
    fun getLibrary(start: Int): nv.q0_2<*>
    fun getStudyDetail(): nv.q0_2<*>
    fun getSyncedData(subId: Int): rv.w_2<*>
    fun fetchMessageRange(chatId: Int, limit: Int, before: Long): rv.w_2<*>
    fun updateChatMember(chatId: Int, userId: Int, value: String): rv.w_2<*>
    /**
     * Saving one message returns dv.b_2, while saveMessages for a list returns Unit.
     */
    fun saveMessage(message: Message2): dv.b_2
    fun observeMessageForUser(message: Message2, user: User): rv.s_2<*, *>
    fun sendTextMessage(text: String, chatId: Int, type: Int, user: User, extra: String, time: Long?): mv.o_2
    fun observeChatsByIds(first: List<Any>, second: List<Any>): rv.s_2<*, *>
    fun shareContact(user: User, contact: ContactShare): rv.w_2<*>
    fun removeMessages(chatId: Int, ids: List<Any>): mv.o_2
    /**
     * The result is nullable, as with getMessage and findMessageByKey, so callers must handle
     * null.
     */
    fun findMessage(chatId: Int, key: String): Message2?
    fun editMessage(chatId: Int, messageId: Int, text: String): rv.w_2<*>
    fun shareData(user: User, data: ShareData): rv.w_2<*>
    fun observeChats(ids: List<Any>): rv.s_2<*, *>
    fun sendChatAction(chatId: Int, text: String, action: ChatAction): rv.w_2<*>
    /**
     * setLastSeen, setChatText, setChatTitle and setChatTime all return Unit.
     */
    fun setLastSeen(chatId: Int, time: Long)
    fun fetchChat(chatId: Int): rv.w_2<*>
    fun saveChatInfo(info: ChatInfo)
    fun observeChatList(items: ArrayList<Any>): nv.q0_2<*>
    fun setChatText(chatId: Int, text: String)
    fun observeChatByKey(chatId: Int, key: String): nv.q0_2<*>
    /**
     * Same parameters as updateChatsFlag, but this returns Unit and that returns rv.s_2.
     */
    fun setChatsFlag(enabled: Boolean, ids: List<Any>)
    fun getMessage(chatId: Int, key: String): Message2?
    fun fetchChannel(groupId: Int, channelId: Int): rv.w_2<*>
    fun fetchGroups(userId: Int): rv.w_2<*>
    fun fetchMembers(groupId: Int, channelId: Int): rv.w_2<*>
    fun updateChatsFlag(enabled: Boolean, ids: List<Any>): rv.s_2<*, *>
    fun setUnreadState(chatId: Int, count: Int, time: Long)
    fun setChatTitle(chatId: Int, title: String)
    fun saveMessages(messages: List<Message2>)
    /**
     * Keys are List<String> here, while removeMessages takes ids as List<Any>.
     */
    fun removeMessagesByKeys(chatId: Int, keys: List<String>)
    fun sendChatRequest(chatId: Int, text: String, request: ChatActionRequest): mv.o_2
    fun setChatTime(chatId: Int, time: Long)
    fun setMessageTime(chatId: Int, messageId: Int, time: Long)
    fun updateChatDetails(chatId: Int, first: String, second: String): mv.o_2
    fun resetMuteChannels(groupId: Int): rv.w_2<*>
    fun refreshChat(chatId: Int): rv.w_2<*>
    fun sendMessage(message: Message2): rv.w_2<*>
    fun saveChatMembers(chatId: Int, items: ArrayList<Any>): dv.b_2
    fun deleteChat(chatId: Int): rv.w_2<*>
    /**
     * Typed List<Int>, unlike the List<Any> id lists used elsewhere in this interface.
     */
    fun removeMembers(chatId: Int, ids: List<Int>)
    fun saveChats(items: ArrayList<Any>)
    fun fetchChats(): rv.w_2<*>
    fun observeMessages(chatId: Int, ids: List<Any>): nv.f0_2<*, *>
    fun findMessageByKey(chatId: Int, key: String): Message2?
}
