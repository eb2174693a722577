/*
 * On its first layout pass, removes itself and sets maskTop so that a 176dp band is centred
 * vertically in the view.
 */
package app.camera

import android.view.ViewTreeObserver
import app.util.dpToPx
import tw.com.qtcomm.sid9.widget.CameraMaskView

class MaskLayoutListener(val view: CameraMaskView) :
        ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.maskTop = (view.height - view.context.dpToPx(176)) / 2f
    }
}
