/*
 * Expands a Material bottom sheet dialog to its full height as soon as it appears, by serving as
 * the dialog's show listener and switching the sheet's behavior state to expanded.
 */
package app.chat.ui

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R

class BottomSheetExpander(private val dialog: BottomSheetDialog, private val mode: Int) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        when(mode) {
            0 -> {
                // Looks up the sheet container by the Material library's own id; the cast to
                // FrameLayout throws if no such view is found.
                BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
                    .state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
                    .state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
