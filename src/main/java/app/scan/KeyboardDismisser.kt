package app.scan

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches whether the soft keyboard covers [root]: after each layout pass it compares the visible
 * frame of the window with the root view's height, and tells the listener when the keyboard
 * comes up or goes away.
 */
class KeyboardDismisser(private val root: View) {

    interface ColorChangeListener {
        fun onKeyboardShown() = onConfirmed()
        fun onKeyboardHidden() = onCancelled()

        /** The same two events under the names some screens give them (shown, hidden). */
        fun onConfirmed() = Unit
        fun onCancelled() = Unit
    }

    private var shown: Boolean? = null

    /** Listeners told of each change; one may remove itself while being told. */
    val listeners = ArrayList<ColorChangeListener>()

    private var watching = false

    val isKeyboardOpen: Boolean get() = shown == true

    fun setListener(listener: ColorChangeListener) = addListener(listener)

    fun wrap(listener: ColorChangeListener) = addListener(listener)

    fun addListener(listener: ColorChangeListener) {
        listeners.add(listener)
        if (watching) return
        watching = true
        root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val height = root.rootView.height
            // The keyboard is taken as shown when it hides more than 15% of the screen.
            val isShown = height > 0 && height - frame.bottom > height * 0.15
            if (isShown != shown) {
                shown = isShown
                for (l in listeners.toList()) if (isShown) l.onKeyboardShown() else l.onKeyboardHidden()
            }
        })
    }
}
