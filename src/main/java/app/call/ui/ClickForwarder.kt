package app.call.ui

import io.reactivex.functions.Consumer

/** Runs [target] on every click it receives; [kind] only tells the call sites apart. */
class ClickForwarder(val kind: Int, val target: () -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        target()
    }
}
