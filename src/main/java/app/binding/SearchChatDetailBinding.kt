/*
 * Holds the chat search screen's root, back icon, result list and display-name text as passed in;
 * roomTitle is a getter returning the same object as textDisplayName, not a separate view.
 */
package app.binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Views of activity_search_chat_detail; roomTitle is the chat's name in the action bar. */
class SearchChatDetailBinding(
    private val rootView: ConstraintLayout,
    val imageBack: AppCompatImageView,
    val recyclerView: RecyclerView,
    val textDisplayName: AppCompatTextView,
) : ViewBinding {
    val roomTitle: AppCompatTextView get() = textDisplayName

    override fun getRoot(): ConstraintLayout = rootView
}
