/*
 * Waits for a bottom sheet to reach a given state, then makes the sheet non-hideable and detaches
 * itself from it.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class HideOnStateListener(private val sheet: BottomSheetBehavior<*>, private val targetState: BottomSheetEvent.BottomSheet) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: View, slideOffset: Float) {
    }

    override fun onStateChanged(view: View, newState: Int) {
        if (newState == targetState.state) {
            sheet.isHideable = false
            // Detaching here makes the listener one-shot, so it must be added again to act again.
            sheet.removeBottomSheetCallback(this)
        }
    }
}
