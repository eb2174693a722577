/*
 * Logs every throwable through Logger2.e; no type is skipped.
 */
package preview

import app.log.Logger2

object LogThrowableLambda : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        Logger2.e(throwable)
    }
}
