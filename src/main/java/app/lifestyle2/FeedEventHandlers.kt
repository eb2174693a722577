package app.lifestyle2

import app.event.FeedEvent
import app.view.ViewLifeStylePost

/** A change from another screen (bus event) is kept for the feed screen, which applies it on the main thread. */
class LifestyleEventHandler(private val viewModel: PostFeedViewModel) : (Any) -> Unit {
    override fun invoke(event: Any) {
        if (event is FeedEvent) viewModel.feedEvent.postValue(event)
    }
}

object LifestyleEventErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = timber.log.Timber.e(error)
}

/** A post changed elsewhere (edited, liked, commented) is redrawn where the feed shows it. */
class PostChangedEventHandler(private val fragment: LifestyleFragment) : (event.PostChangedEvent) -> Unit {
    override fun invoke(event: event.PostChangedEvent) {
        fragment.viewModel.replacePost(event.post)
        fragment.viewModel.postUpdate.value = event.post
    }
}

object PostChangedEventErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = timber.log.Timber.e(error)
}

/** Applies a feed event to the shown rows: a changed post is redrawn, a deleted or removed one leaves. */
class FeedEventObserver(private val fragment: LifestyleFragment) : (FeedEvent?) -> Unit {
    override fun invoke(event: FeedEvent?) {
        when (event) {
            is FeedEvent.PostChanged -> PostUpdateObserver(fragment)(event.post)
            is FeedEvent.PostDeleted, is FeedEvent.PostRemoved -> PostRemovedObserver(fragment)(event.postId)
            null -> Unit
            else -> fragment.loadPosts()
        }
    }
}

/** Redraws each row of the post in place. */
class PostUpdateObserver(private val fragment: LifestyleFragment) : (ViewLifeStylePost) -> Unit {
    override fun invoke(post: ViewLifeStylePost) {
        val items = fragment.postAdapter.items
        items.forEachIndexed { index, item ->
            if (item is ViewLifeStylePost && item.postId == post.postId) {
                items[index] = post
                fragment.postAdapter.notifyItemChanged(index)
            }
        }
    }
}

/** Takes the post's rows out of the list. */
class PostRemovedObserver(private val fragment: LifestyleFragment) : (Int) -> Unit {
    override fun invoke(postId: Int) {
        val items = fragment.postAdapter.items
        for (index in items.indices.reversed()) {
            val item = items[index]
            if (item is ViewLifeStylePost && item.postId == postId) {
                items.removeAt(index)
                fragment.postAdapter.notifyItemRemoved(index)
            }
        }
    }
}
