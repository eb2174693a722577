/*
 * Opens a BottomSheetDialog fully expanded once it is shown. As the dialog's show listener, it
 * finds the sheet container by the Material library's id, takes the behavior attached to it and
 * sets the expanded state; both mode branches do this.
 */
package app.choose

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R

class BottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val mode : Int
) : DialogInterface.OnShowListener {

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onShow(dialogInterface: DialogInterface?) {
        when (mode) {
            DEFAULT_MODE -> {
                // If the sheet view is missing, this cast throws.
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
