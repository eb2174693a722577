/*
 * Sets the grid span size per item of the shared media list. Loading, empty, error and header rows
 * take 4 spans, and every other item takes 1.
 */
package app.chatinfo.sheet

import androidx.recyclerview.widget.GridLayoutManager
import id.co.velrotro.app.R
import id.co.velrotro.app.page.profile.view.UserProfileActivity

class UserProfileSpanSizeLookup(private val activity: UserProfileActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val flag = UserProfileActivity.INITIAL_VALUE
        // The view types here are layout resource ids; for example, a header item returns 4 and a
        // media item returns 1.
        return when (activity.mediaAdapter.getItemViewType(position)) {
            R.layout.item_shared_media_abstract_loading, R.layout.item_shared_media_empty,
            R.layout.item_shared_media_error, R.layout.item_shared_media_header,
            -> 4

            else -> 1
        }
    }
}
