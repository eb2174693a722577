/*
 * Error callback that passes each Throwable to Logger2.forest.error.
 */
package app.chat.holder

import app.log.Logger2
import kotlin.jvm.functions.Function1

object LogErrorAction22 : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        Logger2.forest.error(it)
    }
}
