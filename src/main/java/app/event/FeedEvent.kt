package app.event

import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment

/** A change to a lifestyle post that every feed screen applies to its own list (sent on the event bus). */
sealed class FeedEvent {
    abstract val postId: Int

    class PostChanged(val post: ViewLifeStylePost) : FeedEvent() {
        override val postId: Int get() = post.postId
    }

    class PostDeleted(override val postId: Int) : FeedEvent()

    class PostRemoved(override val postId: Int) : FeedEvent()

    class PostLikeToggled(override val postId: Int) : FeedEvent()

    class CommentAdded(override val postId: Int, val comment: ViewLifeStylePostComment) : FeedEvent()

    class CommentRemoved(override val postId: Int, val commentId: Int) : FeedEvent()
}
