/*
 * Casts a received error to Throwable and passes it to the view model's handleThrowable.
 */
package app.lifestyle.wiring


class ErrorLogLambda(
    val host: EditLifeStylePostViewModel
) : (Any?) -> Unit {

    override fun invoke(error: Any?) {
        host.handleThrowable(error as Throwable)
    }
}
