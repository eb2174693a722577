/*
 * Passes each throwable it receives to Logger2.forest.e.
 */
package app.chat.holder

import app.log.Logger2

object ErrorLogAction : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val check = Logger2.forest.e(error)
        return check
    }
}
