package consumers

import androidx.lifecycle.k
import app.action.addToViewModelComposite
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import id.co.velrotro.app.page.main.lifestyle.share.editSearch
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import shared.SharedData as CapturedFile

/**
 * Shares the post, or the place as one POI message (its id, name, position and images, as DispatchCallable's kind 0
 * builds it), into every chosen chat; when all are sent, the screen gets the chats' ids and closes.
 */
class ShareClickConsumer(private val activity: ShareDataActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val shared = activity.getShareData()
        if (shared is share.SharedData) return PostShareSender(activity)(shared)
        if (shared is CapturedFile) return PostShareSender(activity).sendFile(shared.file)
        val me = activity.getMainViewModel().chatUseCase.userRepository.getUser()
        PostShareSender(activity).send(app.mapper.DispatchCallable<app.model.Message2>(shared as share.ShareData, me, 0).call())
    }
}

/** Back closes the screen without sharing. */
class BackClickConsumer(private val activity: ShareDataActivity) : Consumer<Any> {
    override fun accept(t: Any) = activity.finish()
}

/** The clear button empties the search field, which lists everything again. */
class DeleteClickConsumer(private val activity: ShareDataActivity) : Consumer<Any> {
    override fun accept(t: Any) = activity.getBinding().editSearch.setText("")
}

/**
 * Shares a post into every chosen chat: one message of the post's card (its id, author, text and media), forwarded
 * into the chosen chats and groups, and into each chosen contact's one-to-one chat (found or made first); then the
 * screen gets the chats' ids and closes.
 */
class PostShareSender(private val activity: ShareDataActivity) {
    operator fun invoke(post: share.SharedData) {
        val useCase = activity.getMainViewModel().chatUseCase
        val images = post.media.filter { it.type == app.lifestyle.MediaType.IMAGE }.map { it.url }
        val videos = post.media.filter { it.type == app.lifestyle.MediaType.VIDEO }
        val card = app.chat.message.LifeStylePost(post.postId, post.userId, "", post.nickname, post.phone, post.title,
            images, videos.map { it.url }, videos.map { it.thumbnail })
        val now = java.util.Date()
        val message = app.model.Message2(id = 0, channelId = 0, senderId = useCase.userRepository.getUserId(), sender = null,
            clientMessageId = java.util.UUID.randomUUID().toString(), messageType = chat.message.MessageType.PostType, message = "",
            metadata = card, createdAt = now, updatedAt = now, isRead = true, sendingState = chat.message.SortOrder.Greater,
            replyMessageId = null, isDeleted = false)
        send(message)
    }

    /** Forwards [message] into the chosen chats and groups, and into each chosen contact's one-to-one chat (found or made first). */
    fun send(message: app.model.Message2) = sendTo { chats -> activity.getMainViewModel().chatUseCase.chatRepository.forwardMessagesToChats(chats, listOf(message)) as Single<*> }

    /** Uploads [file] (a photo or video taken in the app) and sends it into the chosen chats, through the share upload. */
    fun sendFile(file: java.io.File) = sendTo { chats -> activity.getMainViewModel().shareDataUseCase.share(chats, emptyList(), listOf(file)) as Single<*> }

    /** Sends through [step] into the chosen chats and groups, and each chosen contact's one-to-one chat (found or made, and stored). */
    private fun sendTo(step: (List<Int>) -> Single<*>) {
        val viewModel = activity.getMainViewModel()
        val selected = activity.getChannelAdapter().getSelectedChannels()
        if (selected.isEmpty()) return
        val useCase = viewModel.chatUseCase
        val chats = selected.mapNotNull { it.recentChannel?.channelId ?: it.group?.channelId }
        val contacts = selected.filter { it.recentChannel == null && it.group == null }.mapNotNull { it.contact?.userId }
        io.reactivex.Observable.fromIterable(contacts).concatMapSingle { useCase.chatRepository.fetchChatDetails(it) }
            .map { (it as app.model.CreateChannel).toChannelParams().also { chat -> useCase.chatRepository.saveChannel(chat) }.channelId }.toList()
            .flatMap { found -> step(chats + found).map { chats + found } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.showLoading() }
            .doFinally { viewModel.hideLoading() }
            .subscribe({ viewModel.chatList.k(it) }, { viewModel.handleThrowable(it) })
            .addToViewModelComposite(viewModel)
    }
}
