/*
 * Inflates activity_receive_shared and looks up its eleven views by id during construction. The
 * extra names below are getters that return some of those same views, so a change made through one
 * name shows through the others.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import id.co.velrotro.app.R

/**
 * Views of activity_receive_shared. The screen's helpers read some views under a second name:
 * searchInput is the search field, rvSelected the picked chats, recyclerView the chat list and
 * emptyText the no-content text.
 */
class ActivityReceiveSharedBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * Each lookup runs as the constructor runs; the types are non-null, so an id missing from the
     * layout fails at construction rather than at first use.
     */
    val imageBack: AppCompatImageView = rootView.findViewById(R.id.imageBack)
    val titleText: TextView = rootView.findViewById(R.id.titleText)
    val searchBtn: View = rootView.findViewById(R.id.searchBtn)
    val editSearch: AppCompatEditText = rootView.findViewById(R.id.editSearch)
    val imageDelete: AppCompatImageView = rootView.findViewById(R.id.imageDelete)
    val viewUnderLine: View = rootView.findViewById(R.id.viewUnderLine)
    val textSelectedCount: TextView = rootView.findViewById(R.id.textSelectedCount)
    val recyclerViewSelected: RecyclerView = rootView.findViewById(R.id.recyclerViewSelected)
    val recyclerViewChannel: RecyclerView = rootView.findViewById(R.id.recyclerViewChannel)
    val textNoContent: TextView = rootView.findViewById(R.id.textNoContent)
    val buttonShare: AppCompatButton = rootView.findViewById(R.id.buttonShare)
    /**
     * Alias getters return the looked-up view itself: searchInput is editSearch, rvSelected is
     * recyclerViewSelected, recyclerView is recyclerViewChannel and emptyText is textNoContent.
     */
    val searchInput: AppCompatEditText get() = editSearch
    val rvSelected: RecyclerView get() = recyclerViewSelected
    val recyclerView: RecyclerView get() = recyclerViewChannel
    val emptyText: TextView get() = textNoContent

    /**
     * Returns the root as a ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityReceiveSharedBinding =
            ActivityReceiveSharedBinding(inflater.inflate(R.layout.activity_receive_shared, null, false) as ConstraintLayout)
    }

    /**
     * A third name for editSearch, besides the field itself and searchInput; all three return the
     * same EditText.
     */
    val searchEditText: AppCompatEditText get() = editSearch
}
