/*
 * On click, clears every pending callback and message on the host's handler, then dismisses the
 * popup.
 */
package app.lifestyle.detail

import android.view.View
import android.widget.PopupWindow
import app.selection.SharePreviewDialog

internal class PopupDismissClickListener(
    private val host: SharePreviewDialog,
    private val popup: PopupWindow
) : (View) -> Unit {
    override fun invoke(it: View) {
        host.handler.removeCallbacksAndMessages(null)
        popup.dismiss()
    }
}
