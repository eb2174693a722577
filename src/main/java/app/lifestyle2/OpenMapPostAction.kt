/*
 * Handles a tap on a post in the explore map. If the POI map bottom sheet is not in state 3, it
 * only requests that state and returns. Once the sheet is in state 3, it tracks the click, stores
 * the start offset and opens the POI map list dialog.
 */
package app.lifestyle2

import androidx.lifecycle.k

import android.os.Bundle
import app.poi.PoiMapListDialogFragment
import explore.ExploreItem
import id.co.velrotro.app.page.main.lifestyle.poi.map.BottomSheetEvent

class OpenMapPostAction(
    private val fragment: LifestyleFragment,
    private val item: ExploreItem,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val startOffset = value as Int
        val defaultPageIndex = LifestyleFragment.DEFAULT_PAGE_INDEX

        // Posts open only in map mode 3; otherwise that state is requested first
        if (fragment.poiMapViewModel.bottomSheetState != 3) {
            fragment.poiMapViewModel.mapCameraState.k(BottomSheetEvent.BottomSheet(3))
            return
        }

        val tracker = fragment.mapTracker
        tracker.eventTrackingManager.trackEvent("Lifestyle_ExploreMap_clickPost")
        // The offset is stored only on the path that opens the dialog, so the early return keeps
        // the previous pendingStartOffset.
        fragment.postViewModel.pendingStartOffset = startOffset

        val flag = PoiMapListDialogFragment.DEFAULT_FLAG
        // The item must be a PoiMap; for any other type this cast throws after the click has
        // already been tracked.
        val param = PoiMapListDialogFragment.Param(item as ExploreItem.PoiMap)
        val dialog = PoiMapListDialogFragment()
        val bundle = Bundle()
        bundle.putSerializable("key_param", param)
        dialog.arguments = bundle
        dialog.show(fragment.childFragmentManager, PoiMapListDialogFragment::class.simpleName)
    }
}
