package menu

import android.view.View
import android.widget.PopupWindow
import app.lifestyle2.CommentAdapter
import app.view.ViewLifeStylePostComment

/** The comment menu's delete ([kind] 1): the menu closes and the listener deletes the comment. */
class PopupMenuClickListener(
    val kind: Int,
    private val popup: PopupWindow,
    private val listener: CommentAdapter.CommentClickListener,
    private val comment: ViewLifeStylePostComment
) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.dismiss()
        listener.onDeleteClick(comment)
    }
}
