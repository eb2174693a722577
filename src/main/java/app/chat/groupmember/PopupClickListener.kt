/*
 * One click listener serves four different screens, choosing its behavior by id and casting its
 * three untyped arguments to what that branch expects. Id 0 dismisses a popup and asks to delete a
 * group member. Id 1 dismisses a popup and forwards a comment's content as a URL click. Id 2
 * dismisses a popup and reports a post for editing. Any other id updates a category tab selection.
 * Callers must pass the arguments in the order each branch casts them, or the cast throws
 * ClassCastException.
 */
package app.chat.groupmember

import android.view.View
import android.widget.PopupWindow
import app.selection.AlertDialog2
import app.feed.ui.LifestylePostViewHolder
import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import id.co.velrotro.app.page.main.lifestyle.poi.map.CategoryFilter
import id.co.velrotro.app.page.main.lifestyle.poi.map.CategoryTabAdapter
import app.lifestyle2.CommentAdapter
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment
import app.view.ViewMember

class PopupClickListener(
    private val id : Int,
    private val rv : Any?,
    private val tv : Any?,
    private val mp : Any?
) : View.OnClickListener{
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val popupWindow = rv as PopupWindow
                val activity = tv as GroupMemberListActivity
                val memberForClick = mp as ViewMember
                popupWindow.dismiss()

                AlertDialog2(activity, DeleteMemberDialogBuilder(activity, memberForClick)).show()
            }
            1 -> {
                val popupWindow = rv as PopupWindow
                val commentClickListener = tv as CommentAdapter.CommentClickListener
                val item = mp as ViewLifeStylePostComment
                popupWindow.dismiss()
                commentClickListener.onUrlClick(item.content.toString())
            }
            2 -> {
                val popupWindow = rv as PopupWindow
                val viewHolder = tv as LifestylePostViewHolder
                val item = mp as ViewLifeStylePost
                popupWindow.dismiss()
                val callback = viewHolder.callback
                // the position is read but not passed to the callback
                viewHolder.adapterPosition
                callback.onPostEdited(item)
            }
            else -> {
                val adapter = rv as CategoryTabAdapter
                val item = tv as CategoryFilter
                val onTabClick = mp as (CategoryFilter) -> Unit
                // All maps to -1 and a category maps to its own id, so selectedIndex holds a
                // category id rather than a list position. For example, a category with id 7
                // stores 7.
                adapter.selectedIndex = when (item) {
                    is CategoryFilter.All -> -1
                    is CategoryFilter.Category -> item.livingCircleCategory.id
                }
                adapter.notifyDataSetChanged()
                onTabClick(item)
            }
        }
    }
}
