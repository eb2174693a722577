/*
 * On any emitted value, opens the comment's popup menu through the holder's showMenu, passing
 * anchorId as its blockUserId.
 */
package app.lifestyle2

import app.view.ViewLifeStylePostComment

class ShowItemMenuAltConsumer(
    val holder: CommentAdapter.CommentViewHolder,
    val item: ViewLifeStylePostComment,
    val listener: CommentAdapter.CommentClickListener,
    val anchorId: Int?
) : hv.e_2<Any> {
    override fun accept(t: Any) {
        holder.showMenu(item, listener, anchorId)
    }
}
