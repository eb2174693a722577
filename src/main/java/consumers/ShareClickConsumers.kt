package consumers

import androidx.lifecycle.k
import app.action.addToViewModelComposite
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import id.co.velrotro.app.page.main.lifestyle.share.editSearch
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import share.shareContact

/**
 * Shares the place to every chosen chat with a contact (a contact, or a one-to-one chat); when
 * all are sent, the screen gets the chats' ids and closes.
 */
class ShareClickConsumer(private val activity: ShareDataActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val viewModel = activity.getMainViewModel()
        val place = activity.getShareData()
        val targets = activity.getChannelAdapter().getSelectedChannels().mapNotNull { row ->
            row.shareContact()?.let { contact -> Pair(row.recentChannel?.channelId ?: contact.userId, contact) }
        }
        if (targets.isEmpty()) return
        Single.merge(targets.map { (_, contact) -> viewModel.chatUseCase.chatRepository.sendPoi(contact, place) })
            .ignoreElements()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.showLoading() }
            .doFinally { viewModel.hideLoading() }
            .subscribe({ viewModel.chatList.k(targets.map { it.first }) }, { viewModel.handleThrowable(it) })
            .addToViewModelComposite(viewModel)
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
