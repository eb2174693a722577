package detailitem

import app.view.ViewLifeStylePostComment

/** A comment row of the post detail list. */
object CommentItemView {

    /** What a tap on a comment row asks of its screen. */
    interface Listener {
        fun onReplyClick(content: String)
        fun onDeleteClick(comment: ViewLifeStylePostComment)
        fun onAvatarClick(comment: ViewLifeStylePostComment)
        fun onNameClick(comment: ViewLifeStylePostComment)
        fun onReportClick(comment: ViewLifeStylePostComment)
    }
}
