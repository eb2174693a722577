/*
 * Routes clicks for several screens through one View.OnClickListener. The value of kind picks the
 * behaviour, and the three untyped args are cast to whatever that branch expects. Callers must
 * pass the args in the order and types of the chosen branch, or the cast throws ClassCastException
 * when the view is clicked.
 */
package app.lifestyle.explore

import android.view.View
import android.widget.PopupWindow
import app.action.setVisibleOrGone
import app.feed.ui.LifestylePostViewHolder
import app.lifestyle2.CommentAdapter
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment
import id.co.velrotro.app.page.preview.v2.MessagePreview
import id.co.velrotro.app.page.preview.v2.PreviewMediaAdapter

class ClickListener(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 handles a category tab, 1 a comment popup entry and 2 a post popup entry. Any
        // other value falls to the media preview branch.
        when (kind) {
            0 -> {
        val adapter = arg1 as LifestyleTabAdapter
        val item = arg2 as VoLifestyleExploreCategory
        val onTabClick = arg3 as (VoLifestyleExploreCategory) -> Unit
        adapter.selectedId = item.lifeStyleExploreCategory.id
        // Rebinds every tab so the old highlight clears and the new one shows before the callback
        // runs.
        adapter.notifyDataSetChanged()
        onTabClick.invoke(item)
            }
            1 -> {
        val window = arg1 as PopupWindow
        val commentClickListener = arg2 as CommentAdapter.CommentClickListener
        val comment = arg3 as ViewLifeStylePostComment
        window.dismiss()
        commentClickListener.onCommentClick(comment)
            }
            2 -> {
        val window = arg1 as PopupWindow
        val holder = arg2 as LifestylePostViewHolder
        val post = arg3 as ViewLifeStylePost
        window.dismiss()
        val callback = holder.callback
        holder.adapterPosition
        callback.onPostOpened(post)
            }
            else -> {
        val adapter = arg1 as PreviewMediaAdapter
        val vo = arg2 as MessagePreview
        val holder = arg3 as PreviewMediaAdapter.PhotoViewHolder
        // The caption flag belongs to the whole adapter, not to one row. The toggled value goes to
        // the preview and also sets this holder's caption visibility.
        adapter.showCaption = !adapter.showCaption
        (vo as MessagePreview.ImagePreview).onPhotoClick(adapter.showCaption)
        with(holder.binding) { textCaption.setVisibleOrGone(adapter.showCaption) }
            }
        }
    }
}
