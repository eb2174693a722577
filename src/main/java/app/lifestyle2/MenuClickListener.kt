/*
 * Handles clicks for several popups and a media preview, choosing the work by actionType and
 * casting target, callback and data to the types that case expects. Type 0 reports a comment and 1
 * copies a post's text. Type 2 opens an unblock popup beside a blocked user's row, and any other
 * value toggles a media preview's info. The three arguments must match the casts of the case
 * chosen.
 */
package app.lifestyle2

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import actions.PopupActionClickListener
import app.blockedlist.BlockedListAdapter
import app.feed.ui.LifestylePostViewHolder
import app.action.setVisibleOrInvisible
import id.co.velrotro.app.R
import id.co.velrotro.app.page.preview.view.PreviewMediaAdapter
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment
import app.model.BlockedUser

class MenuClickListener(
    val actionType: Int,
    val target: Any,
    val callback: Any,
    val data: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val optionItem = target as PopupWindow
                val listener = callback as CommentAdapter.CommentClickListener
                val comment = data as ViewLifeStylePostComment
                optionItem.dismiss()
                listener.onReportClick(comment)
            }
            1 -> {
                val optionItem2 = target as PopupWindow
                val lifeStyleDetailView = callback as LifestylePostViewHolder
                val lifeStyleDetailView2 = data as ViewLifeStylePost
                optionItem2.dismiss()
                // A blank caption, such as "" or "  ", falls back to the post's text; otherwise
                // the caption is what gets copied.
                val caption = lifeStyleDetailView2.caption
                lifeStyleDetailView.callback.onCopy(
                    if (caption.isBlank()) lifeStyleDetailView2.text else caption
                )
            }
            2 -> {
                val viewHolder = target as BlockedListAdapter.BlockedListViewHolder
                val unblockedUser = callback as (BlockedUser) -> Unit
                val blockedUser = data as BlockedUser
                val unblockItem = PopupWindow(viewHolder.itemView.context)
                unblockItem.width = -2
                unblockItem.height = -2
                unblockItem.isOutsideTouchable = true
                // Unlike the comment menu, this popup is focusable.
                unblockItem.isFocusable = true
                unblockItem.setBackgroundDrawable(
                    androidx.core.content.ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.background_window_unblock)
                )
                unblockItem.elevation =
                    app.util.PopupDimens.b("itemView", viewHolder.itemView, "context", 8)
                val inflater = LayoutInflater.from(viewHolder.itemView.context)
                val binding = viewHolder.binding
                val windowView = inflater.inflate(R.layout.window_unblock, binding.root, false)
                // The layout must contain textUnblockUser; without it the click throws
                // NullPointerException naming the missing resource.
                val textUnblockUser = c30.n_2.j<TextView>(windowView, R.id.textUnblockUser)
                if (textUnblockUser == null) {
                    val resourceName = windowView.resources.getResourceName(R.id.textUnblockUser)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // The cast requires the root of window_unblock to be a ConstraintLayout.
                val root = windowView as ConstraintLayout
                unblockItem.contentView = root
                unblockItem.contentView
                textUnblockUser.setOnClickListener(
                    PopupActionClickListener(2, unblockItem, unblockedUser, blockedUser)
                )
                // Measured first so that measuredWidth can shift the x offset left by the popup's
                // width; the y offset comes from -6.
                root.measure(0, 0)
                val xOffset = qz.g0_2.k(root.context, 24) - root.measuredWidth
                val yOffset = qz.g0_2.k(root.context, -6)
                d3.i_2.a_2.a(unblockItem, binding.imageMore, xOffset, yOffset, 8388659)
            }
            else -> {
                // Any actionType other than 0, 1 and 2 lands here.
                val previewMediaAdapter = target as PreviewMediaAdapter
                val updateToolbar = callback as (Boolean) -> Unit
                val holder = data as PreviewMediaAdapter.ImagePreviewViewHolder
                // Flips the adapter-wide infoVisible flag, then passes the new value to the
                // toolbar and to this holder's caption, so both stay in step.
                previewMediaAdapter.infoVisible = !previewMediaAdapter.infoVisible
                updateToolbar(previewMediaAdapter.infoVisible)

                holder.captionText.setVisibleOrInvisible(previewMediaAdapter.infoVisible)
            }
        }
    }
}
