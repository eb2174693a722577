/*
 * Measures soft-keyboard height with an invisible popup. The popup is zero pixels wide and fills
 * the screen height, with resize-on-input mode, so its window resizes when the keyboard appears.
 * Each global layout reads the visible frame bottom, keeps the largest bottom seen, and reports
 * the difference from the current one. The popup is shown through a post on the decor view rather
 * than directly in the constructor.
 */
package app.scan

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import app.chat.ui.KeyboardVisibilityListener

class KeyboardHeightPopup(activity: Activity, listener: KeyboardVisibilityListener?) :
    PopupWindow(activity), ViewTreeObserver.OnGlobalLayoutListener {

    private val anchorView: View = View(activity)

    private val listener: KeyboardHeightListener?

    init {
        contentView = anchorView
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(this)

        setBackgroundDrawable(ColorDrawable(Color.RED))
        
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT

        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED

        this.listener = listener

        if (!isShowing()) {
            val rootView = activity.getWindow().decorView
            rootView.post(Runnable { this.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0) })
        }
    }

    /**
     * Only ever grows; it starts at 0, so the first layout sets it to the full visible bottom.
     */
    private var maxBottom: Int = defaultValue

    override fun onGlobalLayout() {
        val rect = Rect()
        anchorView.getWindowVisibleDisplayFrame(rect)
        val bottom = rect.bottom

        if (bottom > maxBottom) {
            maxBottom = bottom
        }

        // E.g. a largest bottom of 2000 with a current bottom of 1200 reports 800; with the
        // keyboard hidden it reports 0.
        val keyboardHeight = maxBottom - bottom

        if (this.listener != null) {
            this.listener!!.onKeyboardHeightChanged(keyboardHeight)
        }
    }

    interface KeyboardHeightListener {
        fun onKeyboardHeightChanged(height: Int)
    }

    companion object {

        private val defaultValue = 0
    }
}
