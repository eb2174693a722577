/*
 * Keeps the map screen's app bar in step with the bottom sheet and reports when the sheet opens
 * fully. onSlide switches the app bar between two looks. One is opaque and elevated, with the
 * header text as the toolbar title. The other is transparent and flat with no title. It also swaps
 * which of the collapse and expand menu items is visible. onStateChanged sends an analytics event
 * on full expansion and stores the behavior's state in the view model.
 */
package app.poi

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import app.util.dpToPx
import app.action.getThemeColor

class BottomSheetStateCallback(
    private val activity: PoiMapActivity,
    private val behavior: BottomSheetBehavior<ConstraintLayout>,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        with(activity) {
            // Only an offset of exactly 1f counts as fully open; any smaller offset during a drag,
            // such as 0.99f, takes the transparent branch.
            when (slideOffset) {
                1f -> {
                    binding.appbarLayout.setBackgroundColor(this.getThemeColor(R.attr.velrotroBackground))
                    binding.appbarLayout.elevation = dpToPx(8).toFloat()
                    binding.toolbar.title = binding.textHeader.text
                    collapseMenuItem.isVisible = false
                    expandMenuItem.isVisible = true
                }
                else -> {
                    binding.appbarLayout.setBackgroundColor(resources.getColor(R.color.transparent))
                    binding.appbarLayout.elevation = dpToPx(0).toFloat()
                    binding.toolbar.title = ""
                    collapseMenuItem.isVisible = true
                    expandMenuItem.isVisible = false
                }
            }
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        with(activity) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                analytics4.eventTrackingManager.trackEventWithProperties(
                    "Lifestyle_ExploreMap_PageView",
                    mapOf(
                        "category" to (mainViewModel.findCategoryName(selectedPoiId()) ?: "All" ),
                    )
                )
            }
            // Saved on every state change, not only on expansion, and read from behavior.state
            // rather than newState.
            mainViewModel.bottomSheetState = behavior.state
        }
    }
}
