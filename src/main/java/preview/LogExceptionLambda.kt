/*
 * Passes any error straight to Logger2.e, with no filtering.
 */
package preview

import app.log.Logger2

object LogExceptionLambda : (Throwable) -> Unit {

    override operator fun invoke(error: Throwable) {
        Logger2.e(error)
    }
}
