/*
 * Routes one click listener to four actions chosen by kind. Kinds 0 and 1 cancel an unfinished
 * document or image upload. Kind 2 closes a member popup and opens a delete-member confirmation
 * dialog. Any other kind opens a place from a search result. The three slots are cast per kind, so
 * the constructor arguments must follow the order that kind reads.
 */
package app.chat.holder

import android.view.View
import android.widget.PopupWindow
import app.group.members.DeleteMemberDialogConfigurator
import app.lifestyle.Poi
import app.model.Message2
import app.selection.AlertDialog2
import app.chat2.SearchResult
import app.view.ViewMember
import id.co.velrotro.app.page.chat.view.ChatViewHost
import id.co.velrotro.app.page.group.editmembers.EditMembersActivity
import ui.lifestyle.PoiResultViewHolder

class ClickDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = first as DocumentViewHolder
                val callback = second as ChatViewHost.ChatCallback
                val message = third as Message2

                val progress = holder.progressBar.getProgress()
                val max = holder.progressBar.getMax()
                // Cancel fires only while upload progress is below max; for example, 30 of 100
                // cancels, while a full bar ignores the click.
                if (progress < max) {
                    callback.onCancelUpload(message)
                }
            }

            1 -> {
                val holder = first as ImageBubbleHolder
                val callback = second as ChatViewHost.ChatCallback
                val message = third as Message2

                val progress = holder.progressBar.getProgress()
                val max = holder.progressBar.getMax()
                // This is the same rule as kind 0, applied to the image bubble's progress bar.
                if (progress < max) {
                    callback.onCancelUpload(message)
                }
            }

            2 -> {
                val popupWindow = first as PopupWindow
                val activity = second as EditMembersActivity
                val member = third as ViewMember

                // The popup is closed first, so it is gone before the confirmation dialog appears
                // over the activity.
                popupWindow.dismiss()
                AlertDialog2(
                    activity,
                    DeleteMemberDialogConfigurator(activity, member)
                ).show()
            }

            else -> {
                val data = first as Poi?
                val item = second as SearchResult
                val holder = third as PoiResultViewHolder

                // A null place ignores the click. Suggestion items go to onPoiClick, and every
                // other result type goes to onPoiDetailClick.
                data?.let {
                    if (item is SearchResult.SuggestionItem) {
                        holder.onPoiClick.invoke(it)
                    } else {
                        holder.onPoiDetailClick.invoke(it)
                    }
                }
            }
        }
    }
}
