/*
 * Passes target and argument, cast to AbstractToolPanel and View, to AbstractToolPanel.h; every
 * kind takes that same branch.
 */
package app.callback

import android.view.View
import ly.img.android.lannovo.ui.panels.AbstractToolPanel

class DispatchRunnable3(val target: Any?, val kind: Int, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                AbstractToolPanel.h(target as AbstractToolPanel, argument as View)
            }
        }
    }
}
