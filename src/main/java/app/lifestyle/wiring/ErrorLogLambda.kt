package app.lifestyle.wiring

import app.base.handleError

class ErrorLogLambda(
    val host: EditLifeStylePostViewModel
) : (Any?) -> Unit {

    /**
     * Unlike ErrorHandlerLambda, no state is set here. The error must be a Throwable.
     */
    override fun invoke(error: Any?) {
        handleError(host, error as Throwable)
    }
}
