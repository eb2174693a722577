/*
 * Commands for the map bottom sheet: either hide it, or move it to a given BottomSheetBehavior
 * state.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

sealed class BottomSheetEvent {
    object Hidden : BottomSheetEvent()
    data class BottomSheet(val state : Int) : BottomSheetEvent()
}
