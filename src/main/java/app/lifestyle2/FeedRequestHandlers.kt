package app.lifestyle2

import androidx.compose.ui.platform.e0_2
import app.view.ViewLifeStylePost
import io.reactivex.disposables.Disposable

/** Maps a post fetched again to its row, with the theme colour of its secondary text. */
class PostColorMapper(private val color: Int) : (Any?) -> ViewLifeStylePost {
    override fun invoke(post: Any?): ViewLifeStylePost = e0_2.f(post, color)
}

/** A post is being fetched again: the feed shows its loading state. */
class PostRequestSubscribeHandler(private val viewModel: PostFeedViewModel) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        viewModel.loadingState.value = Pair(true, "")
    }
}

/** The post fetched again replaces its row; the screen redraws it in place. */
class PostRefreshSuccessHandler(
    private val current: ViewLifeStylePost,
    private val viewModel: PostFeedViewModel
) : (ViewLifeStylePost) -> Unit {
    override fun invoke(post: ViewLifeStylePost) {
        // isFriend is not sent with the post, so the row keeps the one it had.
        post.isFriend = current.isFriend
        viewModel.replacePost(post)
        viewModel.postUpdate.value = post
    }
}

class PostRefreshErrorHandler(private val viewModel: PostFeedViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = viewModel.onFetchError(error)
}

/** The post went to the chosen chats: the share preview names them (or says that sharing failed). */
class ShareChannelSuccessHandler(
    private val viewModel: PostFeedViewModel,
    private val isPostShare: Boolean
) : (List<app.model.ChannelDetail>) -> Unit {
    override fun invoke(channels: List<app.model.ChannelDetail>) {
        viewModel.showSharedTo(channel.ChannelDetailsHolder(isPostShare, channels))
    }
}

class ShareChannelErrorHandler(private val viewModel: PostFeedViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = viewModel.onFetchError(error)
}

/** A category page's newest posts: when the first one differs from the shown one, a new-post label is offered. */
class CategoryRefreshHandler(private val viewModel: PostFeedViewModel) : (List<ViewLifeStylePost>) -> Unit {
    override fun invoke(posts: List<ViewLifeStylePost>) {
        val shown = viewModel.postListLiveData.value?.firstOrNull()?.postId
        if (shown != null && posts.firstOrNull()?.postId != shown) viewModel.newPostAvailable.value = true
    }
}

/** A failed background check of a category page is only logged; the shown list stays. */
object CategoryRefreshErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = timber.log.Timber.w(error)
}
