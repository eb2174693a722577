package extensions

import app.lifestyle2.CommentAdapter
import app.view.ViewLifeStylePostComment
import io.reactivex.functions.Consumer

/** A tap on a comment's writer name: [kind] 8 asks the listener for the writer (onCommentClick). */
class ItemClickConsumer(
    private val listener: CommentAdapter.CommentClickListener,
    val kind: Int,
    private val comment: ViewLifeStylePostComment
) : Consumer<Any> {
    override fun accept(t: Any) = listener.onCommentClick(comment)
}
