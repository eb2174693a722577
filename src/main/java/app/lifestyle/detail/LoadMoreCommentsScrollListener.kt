/*
 * Loads the next page of comments when scrolling stops near the end of the list.
 */
package app.lifestyle.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxkotlin.addTo
import app.rx.addTo
import app.action.getThemeColor
import app.action.subscribeOnIo
import app.log.Logger2
import id.co.velrotro.app.R
import app.view.ViewLifeStylePostComment
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers

class LoadMoreCommentsScrollListener(private val activity: LifeStylePostDetailActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast assumes a LinearLayoutManager; any other layout manager throws here.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            // Load the next page once one of the last ten items is visible
            if ((activity.adapter.itemCount != 0) && lastVisibleItemPosition <= activity.adapter.itemCount - 1 && lastVisibleItemPosition >= activity.adapter.itemCount - 10
            ) {
                // The last item in the adapter list must be a comment; its commentId is the cursor
                // for the next page. If the last item is the post row, nothing loads.
                val comment = activity.adapter.currentList.lastOrNull()
                if (comment is ViewLifeStylePostComment) {
                    val viewModel = activity.mainViewModel
                    val postId = activity.postId
                    val lastCommentId = comment.commentId
                    val color = activity.getThemeColor(R.attr.grapefruit)
                    val commentConsumer = ContactNavigator(activity)
                    // isFirstLoad is false while a request is in flight, and after an empty page,
                    // so the call is skipped with a warning.
                    if (!viewModel.isFirstLoad) {
                        Logger2.forest.warn("fetchComments => Cannot load more !!!")
                    } else {
                        // The request runs on the io scheduler and its results are handled on the
                        // main thread. CommentListUpdater receives the theme colour in its
                        // maxLength slot, and errors go to handleThrowable. The disposable is
                        // added to the view model.
                        viewModel.useCase.getComments(postId, lastCommentId)
                            .subscribeOnIo()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(CommentLoadFinishedHandler(viewModel))
                            .subscribe(
                                CommentListUpdater(viewModel, color, commentConsumer),
                                PostLoadErrorLogger(viewModel)
                            )
                            .addTo(viewModel)
                    }
                }
            }
        }
    }
}
