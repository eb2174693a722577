/*
 * Implements TaskService over chat storage: each method builds an RxJava source from the Api or a
 * DAO, wraps it in a mapping or flat-mapping operator with a helper from this package, and
 * subscribes it on the io scheduler. Network syncs read the current user id from AppPreferences at
 * call time and pass this repository to the helpers they construct. completeTask chains two steps:
 * MessageSyncPipeline turns the fetched page into a Maybe, and only when that Maybe emits does
 * SavedMessagesHandler produce the final Completable.
 */
package app.mapper

import io.reactivex.schedulers.Schedulers
import app.data.dao.AnnounceDao
import app.data.dao.ChannelDao
import app.data.dao.MemberDao
import app.data.dao.MessageDao
import app.preference.AppPreferences
import app.repository.ChatService
import app.repository.TaskService
import id.co.velrotro.app.data.remote.api.Api
import io.reactivex.internal.operators.single.SingleFlatMapMaybe
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable

class ChatChannelRepository(
    val chatApi: Api,
    val localData: AppPreferences,
    val chatDao: MessageDao,
    val channelDao: ChannelDao,
    val contactDao: AnnounceDao,
    val replyMessageDao: MemberDao,
    val chatRepository: ChatService
) : TaskService {

    override fun getTaskList(groupId: Int): mv.o_2 {
        val userId = localData.currentUserId

        val networkSingle = chatApi.fetchChannel(groupId, userId)
        val channelHandler = ChannelSaver(this, userId, groupId)

        // The Completable ends when the one returned by ChannelSaver for the fetched channel ends;
        // a network error ends it with that same error.
        return SingleFlatMapCompletable(networkSingle) { channelHandler(it) }.subscribeOn(Schedulers.io())
    }

    override fun fetchTaskReward(channelId: Int): rv.w_2<*> =
        rv.s_2(chatApi.fetchActiveChannels(channelId)) { ActiveChannelMapMapper(it) }.subscribeOn(Schedulers.io())

    /**
     * Loads just this channel by wrapping its id in a one-element list, then reshapes the result
     * with EntryListToMapMapper.
     */
    override fun claimTaskReward(channelId: Int): rv.w_2<*> =
        rv.s_2(channelDao.loadChannelsByIds(listOf(channelId))) { EntryListToMapMapper(it) }.subscribeOn(Schedulers.io())

    override fun completeTask(channelId: Int, token: Long?): mv.o_2 {
        val messagesWriter = MessageListMapper3(this)
        val contactsWriter = RetractedMessageProcessor(this)
        val repliesWriter = LatestMessageDateMapper(this, channelId)
        val myUserId = localData.currentUserId

        // A null token is forwarded unchanged to fetchMessages.
        val networkSingle = chatApi.fetchMessages(channelId, myUserId, token, 0)
        val messagesHandler = MessageSyncPipeline(messagesWriter, contactsWriter, repliesWriter, this, channelId)
        // If the pipeline's Maybe completes empty, the flat map below completes without ever
        // calling SavedMessagesHandler.
        val mainSingle = SingleFlatMapMaybe(networkSingle) { messagesHandler(it) }
        val savedHandler = SavedMessagesHandler(this, channelId)

        return MaybeFlatMapCompletable(mainSingle) { savedHandler(it) }.subscribeOn(Schedulers.io())
    }

    override fun fetchTaskDetail(showTyping: Int): rv.w_2<*> {
        // Same single-channel lookup as claimTaskReward, but mapped with ContactListMapper3
        // instead.
        return rv.s_2(channelDao.loadChannelsByIds(listOf(showTyping))) { ContactListMapper3(it) }.subscribeOn(Schedulers.io())
    }

    override fun fetchTaskList(): rv.w_2<*> {
        return rv.s_2(channelDao.findAllChannels()) { MapByKeyMapper(it) }.subscribeOn(Schedulers.io())
    }

    /**
     * Only the local ChannelDao is used here; the Api is never called.
     */
    override fun delete(channelId: Int): mv.o_2 =
        channelDao.observeChannelSnapshot(channelId).subscribeOn(Schedulers.io())
}
