package chatlist

import android.content.Intent
import android.view.View
import app.base.BaseFragment
import app.binding.GroupInfoBinding
import app.binding.PostPhotoPreviewBinding
import app.chat.ChatMainViewModel
import app.chat2.ChatDataSources
import app.chat2.MessageUseCase
import app.model.Channel
import app.model.ChannelDetail
import app.repository.ChatService
import id.co.velrotro.app.page.main.contact.add_friends.AddFriendsActivity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

// The names the chat list calls its views, streams and handlers by.

/** The list's request guide is shown while the requests feature is new to the user. */
internal typealias EnabledObserver = app.chatlist.RequestGuidePopupLambda

/** A failed load: offline, unknown and not-a-member errors are told to the user. */
internal class ErrorEventObserver(fragment: ChatListFragment) : (Any) -> Any {
    private val handler = app.chatlist.ChatErrorHandlerLambda(fragment)

    override fun invoke(error: Any): Any = handler(error as Throwable)
}

/** The "chat with a friend" button of the empty list. */
internal val GroupInfoBinding.selectContainer: View get() = nameText

/** The "add friends" button of the empty contacts hint. */
internal val PostPhotoPreviewBinding.cancelButton: View get() = imageCancel as View

/** The room store, as the list reads it. */
internal val MessageUseCase.repository: ChatService get() = chatRepository

/** Every room as stored, one list per change. */
internal fun ChatService.observeAll(): Flowable<List<ChannelDetail>> = observeChannelChanges()

/** The message requests, as the list's requests label counts them. */
internal val ChatMainViewModel.accountUseCase: ChatDataSources get() = strangerUseCase

/** The pending message requests (rooms of contacts not approved yet that hold messages), one list per change. */
@Suppress("UNCHECKED_CAST")
internal fun ChatDataSources.execute(): Flowable<List<ChannelDetail>> = observeChannels() as Flowable<List<ChannelDetail>>

/** Flowable.subscribe(onNext, onError) under its shrunk name; a consumer of another item type fails with ClassCastException. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Flowable<T>.q(onNext: Consumer<*>, onError: Consumer<*>): Disposable =
    subscribe(onNext as Consumer<in T>, onError as Consumer<in Throwable>)

/** The selected rooms are loaded: the action bar's menu is rebuilt for them. */
internal class ChannelsObserver(private val fragment: ChatListFragment) : (List<Channel>) -> Unit {
    override fun invoke(selected: List<Channel>) {
        fragment.actionMode?.invalidate()
    }
}

/** "Chat with a friend": the contacts open, to start a chat from. */
internal class RequestMessagesClickHandler(private val fragment: ChatListFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, id.co.velrotro.app.page.newchat.view.NewChatActivity::class.java))
    }
}

/** "Add friends": the screen to find and invite friends opens. */
internal class AddFriendsClickHandler(private val fragment: ChatListFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, AddFriendsActivity::class.java))
    }
}

/** The list's loading flag: the loading dialog shows while it is true. */
internal class ListLoadingObserver(private val fragment: BaseFragment) : (Any?) -> Any? {
    override fun invoke(isLoading: Any?): Any? =
        if (isLoading == true) fragment.loadingDialog.show() else fragment.loadingDialog.dismiss()
}
