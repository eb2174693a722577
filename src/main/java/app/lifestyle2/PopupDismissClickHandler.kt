/*
 * Click handler that clears every pending callback and message on the host dialog's handler, so
 * nothing queued there runs afterwards, and then dismisses the popup.
 */
package app.lifestyle2

import android.view.View
import android.widget.PopupWindow
import app.selection.SharePreviewDialog

class PopupDismissClickHandler(private val host: SharePreviewDialog, private val popup: PopupWindow): Function1<View, Unit> {
    override fun invoke(view: View) {
        host.handler.removeCallbacksAndMessages(null)
        popup.dismiss()
    }
}
