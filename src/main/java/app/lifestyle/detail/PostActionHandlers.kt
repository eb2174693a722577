package app.lifestyle.detail

import app.event.FeedEvent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

// The steps of the post detail screen's delete, once its confirmation is accepted (PostRefreshLoader).

/** The delete started: the screen shows its loading. */
class PostActionSubscribeHandler(private val viewModel: LifeStylePostDetailViewModel) : Consumer<Disposable> {
    override fun accept(d: Disposable) = viewModel.setLoading(true)
}

/**
 * The post [postId] is deleted: the feed event tells every screen that shows it, this one included
 * (it closes). [kind] only told the shrunk build's copies apart.
 */
class PostAction(
    private val postId: Int,
    private val kind: Int,
    private val viewModel: LifeStylePostDetailViewModel
) : Action {
    override fun run() {
        viewModel.feedEventBus().post(FeedEvent.PostDeleted(postId))
    }
}

/** The delete failed: the view model tells it as it tells any failed request. */
class PostActionErrorHandler(private val viewModel: LifeStylePostDetailViewModel) : Consumer<Throwable> {
    override fun accept(e: Throwable) = viewModel.handleThrowable(e)
}
