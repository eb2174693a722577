/*
 * Shows or hides the loading card as loading starts and stops. When loading ends and the sheet is
 * collapsed or hidden, or isInitialized is still set, it posts a half-expanded request to the view
 * model's mapCameraState. It then clears isInitialized, so that flag triggers the raise only once.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.action.setVisibleOrGone

class LoadingObserver(private val activity: PoiMapActivity) : (Boolean) -> Unit {

    override fun invoke(event : Boolean) {
        activity.binding.cardLoading.setVisibleOrGone(event)
        if (event.not()) {
            if (activity.bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED
                || activity.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN
                || activity.isInitialized) {

                activity.mainViewModel.mapCameraState.value = BottomSheetEvent.BottomSheet(
                    state = BottomSheetBehavior.STATE_HALF_EXPANDED
                )
                activity.isInitialized = false
            }
        }
    }
}
