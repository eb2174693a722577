/*
 * Handles an error by first passing stateIndex to mentionCount through k, then giving the
 * Throwable to the view model.
 */
package app.lifestyle.wiring

import androidx.lifecycle.k


class ErrorHandlerLambda(
    val host: EditLifeStylePostViewModel,
    val stateIndex: Int
) : (Any?) -> Unit {

    override fun invoke(error: Any?) {
        host.mentionCount.k(stateIndex)
        host.handleThrowable(error as Throwable)
    }
}
