package detailitem

import app.lifestyle2.CommentAdapter
import app.view.ViewLifeStylePostComment

/** A comment row of the post detail list. */
object CommentItemView {

    /**
     * What a tap on a comment row asks of its screen. The row is the feed's comment row, so the
     * listener also answers the comment adapter's calls: a tap on the name or the avatar opens the
     * writer's contact page.
     */
    interface Listener : CommentAdapter.CommentClickListener {
        fun onReplyClick(content: String)
        override fun onDeleteClick(comment: ViewLifeStylePostComment)
        fun onAvatarClick(comment: ViewLifeStylePostComment)
        fun onNameClick(comment: ViewLifeStylePostComment)
        override fun onReportClick(comment: ViewLifeStylePostComment)

        override fun onCommentClick(comment: ViewLifeStylePostComment) = onNameClick(comment)
        override fun onLikeClick(comment: ViewLifeStylePostComment) = onAvatarClick(comment)
    }
}
