/*
 * Ignores the emitted value and calls showMenu on the holder with the stored comment, listener and
 * anchorId, which showMenu treats as blockUserId.
 */
package app.lifestyle2

import app.view.ViewLifeStylePostComment

class ShowItemMenuConsumer(
    val holder: CommentAdapter.CommentViewHolder,
    val item: ViewLifeStylePostComment,
    val listener: CommentAdapter.CommentClickListener,
    val anchorId: Int?
) : hv.e_2<Any> {
    override fun accept(t: Any) {
        holder.showMenu(item, listener, anchorId)
    }
}
