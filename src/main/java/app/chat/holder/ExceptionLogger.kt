/*
 * Error callback that passes each Throwable to a_2.a.e.
 */
package app.chat.holder

import g50.a_2

object ExceptionLogger : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) =
        a_2.a.e(p1)
}
