package app.lifestyle2

import app.lifestyle.LifeStylePostDetail
import app.log.Logger2
import app.view.TextState
import app.view.ViewLifeStylePost
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

/** A post fetched again as its feed row, with the theme colour of its secondary text. */
class PostDetailMapper(private val color: Int) : io.reactivex.functions.Function<LifeStylePostDetail?, ViewLifeStylePost> {
    override fun apply(detail: LifeStylePostDetail): ViewLifeStylePost =
        androidx.compose.ui.platform.e0_2.f(detail.toFeedRow(), color)
}

/** A detail as a feed row, its whole text shown. */
fun LifeStylePostDetail.toFeedRow(myUserId: Int = userIdOfSession()) = ViewLifeStylePost(
    content, content, poi, address, avatarUrl, createdAt ?: java.util.Date(), postId, isLike, false,
    latitude, longitude, mentions, nickname, phone, userId, TextState.TextStateIdle, likeCount, commentCount,
    comments, mentionCount, mentionUserIds, media, false, userId == myUserId, hashtagIds
)

private fun userIdOfSession() =
    org.koin.core.context.GlobalContext.get().get<app.repository.UserService>().getUserId()

/** A post is being fetched again: the feed shows its loading state. */
class PostDetailSubscribeHandler(private val viewModel: PostFeedViewModel) : io.reactivex.functions.Consumer<Disposable> {
    override fun accept(disposable: Disposable) = viewModel.showLoading()
}

/** The whole post replaces its row, which is redrawn in place. */
class PostDetailSuccessHandler(private val viewModel: PostFeedViewModel, private val position: Int) :
    io.reactivex.functions.Consumer<ViewLifeStylePost> {
    override fun accept(post: ViewLifeStylePost) {
        Logger2.verbose("post ${post.postId} fetched again for row $position")
        viewModel.replacePost(post)
        viewModel.postUpdate.value = post
    }
}

class PostDetailErrorHandler(private val viewModel: PostFeedViewModel) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) = viewModel.onFetchError(error)
}

/** Kind 0: a post request ended, the loading state clears. Any other kind: a hashtag tap was recorded. */
class LifestyleViewModelAction(private val viewModel: PostFeedViewModel, private val kind: Int) : Action {
    override fun run() {
        if (kind == 0) viewModel.onPostRequestFinished() else Logger2.verbose("hashtag click recorded")
    }
}

class HashtagClickErrorHandler(private val viewModel: PostFeedViewModel) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) = viewModel.onFetchError(error)
}

/** A like failed: the row goes back to the state it had, and the error is shown. */
class LikeErrorHandler(private val viewModel: PostFeedViewModel, private val position: Int, private val postId: Int) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) = viewModel.onLikeFailed(position, postId, error)
}

/** An unlike failed: as for a like, the row goes back. */
class UnlikeErrorHandler(private val viewModel: PostFeedViewModel, private val position: Int, private val postId: Int) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) = viewModel.onLikeFailed(position, postId, error)
}

/** The like was stored; the row already shows it. */
object LikeCompleteCallback : () -> Unit {
    override fun invoke() = Logger2.verbose("post liked")
}

object UnlikeCompleteCallback : () -> Unit {
    override fun invoke() = Logger2.verbose("post unliked")
}
