/*
 * Runnable that dismisses the held popup window when run; every mode value leads to the same
 * dismiss call.
 */
package app.lifestyle2

import android.widget.PopupWindow

class DismissPopupRunnable(
    val popupView: PopupWindow,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                popupView.dismiss()
            }
            else -> {
                popupView.dismiss()
            }
        }
    }
}
