/*
 * When the bottom sheet dialog is shown, looks up the Material design_bottom_sheet container and
 * sets its behavior to STATE_EXPANDED, so the sheet opens fully instead of at its peek height.
 */
package app.chatinfo.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R

class BottomSheetShowListener(dialog: BottomSheetDialog) : DialogInterface.OnShowListener {
    private val dialog: Dialog = dialog

    override fun onShow(dialogInterface: DialogInterface?) {
        val flag = ChatInfoSheet.defaultFlag
        // The lookup happens in onShow because the container exists only once the dialog content
        // is in place; the cast requires it to be a FrameLayout.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
