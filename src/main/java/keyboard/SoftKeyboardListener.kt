package keyboard

import android.view.View
import app.scan.KeyboardDismisser

/** Tells its listener each time the soft keyboard over [root] comes up or goes away. */
class SoftKeyboardListener(root: View) {
    private val watcher = KeyboardDismisser(root)

    val isKeyboardOpen: Boolean get() = watcher.isKeyboardOpen

    fun setListener(listener: () -> Unit) = watcher.setListener(object : KeyboardDismisser.ColorChangeListener {
        override fun onKeyboardShown() = listener()
        override fun onKeyboardHidden() = listener()
    })
}
