/*
 * Runs an action once the bottom sheet becomes hidden, then detaches itself from the behavior.
 */
package app.poi

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetDismissCallback(
    private val behavior: BottomSheetBehavior<*>,
    private val onHidden: HideCardInfoAction,
) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Slide progress is ignored here; only state changes matter.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            onHidden()
            // Unregistering right after firing means later hides no longer call onHidden.
            behavior.removeBottomSheetCallback(this)
        }
    }
}
