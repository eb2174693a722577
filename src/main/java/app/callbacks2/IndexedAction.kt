package app.callbacks2

import app.log.Logger2
import io.reactivex.functions.Action

/**
 * The completion of a background step that needs nothing more: its result reaches the screens
 * through the streams they observe. [index] tells which step it was (1: the groups are saved).
 */
class IndexedAction(private val index: Int) : Action {
    override fun run() {
        Logger2.forest.verbose("background step $index completed")
    }
}
