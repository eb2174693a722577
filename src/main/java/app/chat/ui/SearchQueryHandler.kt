package app.chat.ui

import app.action.setVisibleOrGone
import app.base.TaggedConsumer
import app.callbacks2.ConsumerDispatchAlt
import app.callbacks2.LogThrowableAction
import app.callbacks2.ResultStateFunction
import app.selection.PrefetchConfig
import id.co.velrotro.app.page.chat.view.ChatActivity
import kotlin.jvm.internal.Lambda
import io.reactivex.internal.subscriptions.SubscriptionHelper

/**
 * Applies a new search keyword: updates the search views, installs a new search
 * result adapter, starts the message search in the view model and puts the
 * message adapter into search mode.
 */
internal class SearchQueryHandler(
    private val activity: ChatActivity,
) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(query: String) {
        // Stored before the views change so the activity always holds the keyword being searched.
        activity.searchKeyword = query

        val binding = activity.binding

        // toggle visibility based on blank / not-blank keyword
        val isNotBlank = !query.isBlank()
        // A blank keyword hides both the result center layout and the clear button.
        setVisibleOrGone(binding.layoutSearchCenter, isNotBlank)
        val isNotBlank2 = !query.isBlank()
        setVisibleOrGone(binding.imageClearSearch, isNotBlank2)

        // create the search adapter and store it on the activity
        val statusTapAction = SearchKeywordAction(activity, query)
        // A fresh adapter per keyword, so hits from an earlier keyword are not mixed in.
        val adapter = ChatListAdapter(
            PrefetchConfig(0, statusTapAction, 10),
            query,
            activity.mainViewModel.session.getCurrentUser(),
        )
        // Kept as stickerPanel so MessageListUpdater appends results to this adapter.
        activity.stickerPanel = adapter

        // wire item-selection -> keyword handler
        adapter.onPairSelected = SearchKeywordHandler(activity, query)

        // attach the adapter
        val mediaList = binding.mediaList
        mediaList.setAdapter(adapter)

        // search the messages of the chat room, cancelling a running search first
        val viewModel = activity.mainViewModel
        val channelId = activity.chatRoomInfo.channelId
        val pendingAction = viewModel.pendingAction
        // The previous search is cancelled so its results do not land in the new adapter.
        if (pendingAction != null) {
            SubscriptionHelper.cancel(pendingAction)
        }
        val disposable = viewModel.chatUseCase
            .searchMessages(channelId, query)
            .subscribe(
                ConsumerDispatchAlt(29, ResultStateFunction(viewModel)),
                ConsumerDispatchAlt(0, LogThrowableAction),
            )
        // Added to the view model's disposables so it is disposed with them; pendingAction keeps
        // it for the next cancel.
        com.google.android.gms.internal.measurement.c2_2.g(disposable, viewModel.disposables)
        viewModel.pendingAction = disposable as uv.c_2

        // set message adapter search state
        activity.messageAdapter.searchState = Pair(true, query)
        // Every row is rebound, because the search state applies to all messages.
        activity.messageAdapter.notifyDataSetChanged()
        activity.setSearchActive(false)
    }
}
