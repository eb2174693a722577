package app.callback

import android.content.Context
import android.view.View
import ly.img.android.lannovo.ui.panels.AbstractToolPanel

/**
 * Runs the tool panel's deferred layout step on first, second and third.
 */
class TripleArgRunnable(val kind: Int, val first: Any?, val second: Any?, val third: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            else -> {
                AbstractToolPanel.f(first as AbstractToolPanel, second as View, third as Context)
            }
        }
    }
}
