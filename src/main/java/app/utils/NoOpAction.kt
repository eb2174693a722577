/*
 * A dialog callback that does nothing, with one shared instance held in the companion.
 */
package app.utils

import app.selection.AlertDialog2

class NoOpAction: Function1<AlertDialog2, Unit> {
    override fun invoke(p1: AlertDialog2) {
    }

    companion object {
        val instance = NoOpAction()
    }
}
