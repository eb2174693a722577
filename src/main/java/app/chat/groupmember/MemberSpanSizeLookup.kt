/*
 * Grid span sizes for the media adapter. Loading, empty, error and header rows take 4 spans, and
 * every other view type takes 1.
 */
package app.chat.groupmember

import androidx.recyclerview.widget.GridLayoutManager
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.list.GroupMemberListActivity

internal class MemberSpanSizeLookup(
    private val activity: GroupMemberListActivity
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // The adapter's view types are compared against layout resource IDs. Any new full-width
        // row layout must be added to this list, or it will get a single span.
        return when (activity.mediaAdapter.value.getItemViewType(position)) {
            R.layout.item_shared_media_abstract_loading,
            R.layout.item_shared_media_empty,
            R.layout.item_shared_media_error,
            R.layout.item_shared_media_header -> 4

            else -> 1
        }
    }
}
