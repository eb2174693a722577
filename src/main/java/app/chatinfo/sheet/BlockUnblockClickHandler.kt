/*
 * Blocks or unblocks the contact shown in the chat info sheet. The branch is picked by
 * state.isDirectFlagged(): when true it logs an unblock event and calls unblockUser, otherwise it
 * logs a block event and calls blockUser. Each branch builds an RxJava Completable that is
 * observed on the main thread. It attaches subscribe, finally, complete and error callbacks built
 * from the view model, then passes the subscription to addToViewModelComposite. The sheet is
 * dismissed right after the request is started, without waiting for the result.
 */
package app.chatinfo.sheet

import android.view.View
import androidx.lifecycle.r0
import app.action.addToViewModelComposite
import app.chat.actions.ChatInfoRefreshTask
import app.chat.actions.ChatRefreshCallback
import app.chat.actions.ChatRefreshErrorCallback
import app.chat.actions.ContactActionTask
import app.chat.actions.ErrorHandler
import app.chat.actions.ProfileUpdateTask
import app.chat.actions.ReloadObserver
import app.chat.recent.CallbackConsumer
import app.blockedlist.ActionConsumer
import app.model.ChannelDetail
import app.model.Contact
import app.presentation.ActionRunnable
import app.preview.callbacks.SwitchConsumer
import app.account.ActivityRouteConsumer
import io.reactivex.internal.operators.completable.CompletableDoFinally as Completable2
import fv.Schedulers

class BlockUnblockClickHandler(
    private val state: ChannelDetail,
    private val fragment: ChatInfoSheet,
    private val contact: Contact,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // The branch comes from the ChannelDetail captured at construction. The logged user id
        // comes from the contact field, while the request targets the direct contact read from the
        // view model below.
        if (state.isDirectFlagged()) {
            val flag = ChatInfoSheet.defaultFlag
            val repository = fragment.viewModel.chatInfoRepository
            val userId = contact.userId
            repository.eventTracker.logEvent(
                "Chat_Info_clickUnblock",
                LinkedHashMap<String, Any>().apply {
                    // r0.f is called only when loadUserInfo returns non-null; otherwise the event
                    // is logged with an empty parameter map.
                    repository.loadUserInfo(userId)?.let {
                        r0.f(it, this, "is_official_account")
                    }
                },
            )
            val viewModel = fragment.viewModel
            val detail = viewModel.chatInfo.value
            // When chat info or its direct contact is null, the request is silently skipped, but
            // the event above has already been logged.
            if (detail != null) {
                val target = detail.directContact
                if (target != null) {
                    val completable = viewModel.contactRepository.unblockUser(target.userId)
                        .observeOn(Schedulers.mainThread())
                    val onSubscribe = ReloadObserver(viewModel)
                    val subscribed = completable.doOnSubscribe(CallbackConsumer(25, onSubscribe as (Any?) -> Unit))
                    val onFinally = ChatInfoRefreshTask(viewModel, 1)
                    // The finally action runs once, after the Completable completes or errors, or
                    // after it is disposed.
                    val finished = Completable2(subscribed, onFinally)
                    val onComplete = ContactActionTask(viewModel, 0, target)
                    val onError = ChatRefreshErrorCallback(viewModel)
                    finished.subscribe(onComplete, ActionConsumer(15, onError))
                        .addToViewModelComposite(viewModel)
                }
            }
        } else {
            val flag = ChatInfoSheet.defaultFlag
            val repository = fragment.viewModel.chatInfoRepository
            val userId = contact.userId
            repository.eventTracker.logEvent(
                "Chat_Info_clickBlock",
                LinkedHashMap<String, Any>().apply {
                    repository.loadUserInfo(userId)?.let {
                        r0.f(it, this, "is_official_account")
                    }
                },
            )
            val viewModel = fragment.viewModel
            val detail = viewModel.chatInfo.value
            if (detail != null) {
                val target = detail.directContact
                if (target != null) {
                    // Mirrors the unblock branch step for step, using blockUser and its own set of
                    // callbacks.
                    val completable = viewModel.contactRepository.blockUser(target.userId)
                        .observeOn(Schedulers.mainThread())
                    val onSubscribe = ChatRefreshCallback(viewModel)
                    val subscribed = completable.doOnSubscribe(ActivityRouteConsumer(13, onSubscribe as (Any?) -> Unit))
                    val onFinally = ActionRunnable(13, viewModel)
                    val finished = Completable2(subscribed, onFinally)
                    val onComplete = ProfileUpdateTask(viewModel, 0, target)
                    val onError = ErrorHandler(viewModel)
                    finished.subscribe(onComplete, SwitchConsumer(28, onError as (Any?) -> Unit))
                        .addToViewModelComposite(viewModel)
                }
            }
        }
        // Runs in both branches, right after subscribe returns, so the sheet closes whether or not
        // a request was started.
        fragment.dismiss()
    }
}
