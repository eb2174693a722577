package consumers

import app.lifestyle2.CommentAdapter
import app.view.ViewLifeStylePostComment
import io.reactivex.functions.Consumer

/** A tap on a comment's avatar: [kind] 9 asks the listener for the writer (onLikeClick, its name for it). */
class ListenerItemConsumer(
    private val listener: CommentAdapter.CommentClickListener,
    val kind: Int,
    private val comment: ViewLifeStylePostComment
) : Consumer<Any> {
    override fun accept(t: Any) = listener.onLikeClick(comment)
}
