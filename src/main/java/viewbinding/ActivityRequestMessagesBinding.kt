/*
 * Holds the root and four child views of the chat-request screen as typed fields, so callers reach
 * them without looking each one up by id.
 */
package viewbinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of layout activity_request_messages (the chat-request list), as view binding makes them. */
class ActivityRequestMessagesBinding(
    private val rootView: ConstraintLayout,
    val groupNoMessages: Group,
    val imageNoMessages: AppCompatImageView,
    val recyclerViewChatList: RecyclerView,
    val toolbar: Toolbar,
) : ViewBinding {
    /**
     * The constraint layout passed in is handed back unchanged.
     */
    override fun getRoot(): View = rootView
}
