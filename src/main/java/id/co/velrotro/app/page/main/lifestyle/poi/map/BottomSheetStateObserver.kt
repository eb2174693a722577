/*
 * Applies BottomSheetEvent values to the map screen's bottom sheet, through the activity's binding
 * and bottomSheetBehavior. A BottomSheet event shows the info card and moves the sheet to the
 * requested state. Hidden makes the sheet hideable and hides it. Each transition registers its
 * callback before the state is set, so the callback is already attached when the change is
 * reported.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.action.setHiddenOrInvisible
import app.poi.BottomSheetDismissCallback
import app.poi.HideCardInfoAction

class BottomSheetStateObserver(private val activity: PoiMapActivity) : (BottomSheetEvent) -> Unit {

    override fun invoke(event : BottomSheetEvent) {
        when (event) {
            is BottomSheetEvent.BottomSheet -> {
                activity.apply {
                    binding.cardInfo.setHiddenOrInvisible(false)
                    val bottomSheetBehavior = bottomSheetBehavior
                    val targetState = event.state
                    // A request for STATE_HIDDEN through this event, or for the state the sheet is
                    // already in, changes nothing. The card is still shown, but no callback is
                    // added.
                    if (targetState == BottomSheetBehavior.STATE_HIDDEN || targetState == bottomSheetBehavior.state) {
                        // if bottom sheet already on the target state, no need to trigger animation
                    } else {
                        bottomSheetBehavior.addBottomSheetCallback(
                            HideOnStateListener(
                                sheet = bottomSheetBehavior,
                                targetState = event
                            )
                        )
                        bottomSheetBehavior.state = targetState
                    }
                }
            }
            BottomSheetEvent.Hidden -> {
                activity.apply {
                    val bottomSheetBehavior = bottomSheetBehavior
                    val hideAction = HideCardInfoAction(this)
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
                        // if bottom sheet already on the target state, no need to trigger animation
                    } else {
                        bottomSheetBehavior.addBottomSheetCallback(
                            BottomSheetDismissCallback(
                                behavior = bottomSheetBehavior,
                                onHidden = hideAction
                            )
                        )
                        // BottomSheetBehavior does not move a sheet to STATE_HIDDEN unless it is
                        // hideable, so this flag must be set first.
                        bottomSheetBehavior.isHideable = true
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        }
    }
}
