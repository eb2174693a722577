package app.callbacks2

import io.reactivex.functions.Action

/**
 * The completion callback of a fire-and-forget subscription whose work is all in its source:
 * completing needs nothing more. [reference] tells which call site created it.
 */
class NoOpAction(val reference: Int) : Action {
    override fun run() = Unit
}
