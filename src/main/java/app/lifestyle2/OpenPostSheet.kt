/*
 * Before opening the nearby POI list dialog for the item, it saves the tapped start offset and the
 * grid's first and last visible positions to the post view model. It also calls k(true) on the
 * event tracker's isEmpty.
 */
package app.lifestyle2

import androidx.lifecycle.k
import android.os.Bundle
import explore.ExploreItem
import poi.info.support.LifestylePoiNearbyListDialogFragment
import app.utils.firstVisibleItemPosition
import app.utils.lastVisibleItemPosition

class OpenPostSheet(
    private val fragment: LifestyleFragment,
    private val item: ExploreItem,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.postViewModel.pendingStartOffset = value as Int
        // lastPostId holds the first visible grid position and lastCommentId holds the last, both
        // read from the layout manager.
        fragment.postViewModel.lastPostId = fragment.gridLayoutManager.firstVisibleItemPosition()
        fragment.postViewModel.lastCommentId = fragment.gridLayoutManager.lastVisibleItemPosition()
        fragment.eventTracker.value.isEmpty.k(true)

        val flag = LifestylePoiNearbyListDialogFragment.INITIAL_MODE
        // The item must be a PoiNearby; for any other type this cast throws after the fields above
        // are already updated.
        val param = LifestylePoiNearbyListDialogFragment.Param(item as ExploreItem.PoiNearby)
        val dialog = LifestylePoiNearbyListDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("key_param", param)
        dialog.arguments = bundle
        dialog.show(fragment.childFragmentManager, LifestylePoiNearbyListDialogFragment::class.simpleName)
    }
}
