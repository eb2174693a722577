/*
 * Sends each received Throwable to Logger2.forest.error, passing null alongside.
 */
package app.healthcard

import app.log.Logger2

object ErrorLogger : Function1<Throwable, Unit> {
    override operator fun invoke(p1: Throwable) {
        Logger2.forest.error(p1, null)
    }

}
