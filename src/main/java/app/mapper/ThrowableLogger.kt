/*
 * Passes each throwable it receives to g50.a_2.a.e, returning Unit.
 */
package app.mapper

object ThrowableLogger : (Throwable) -> Unit {
    override operator fun invoke(it: Throwable) {
        g50.a_2.a.e(it)
    }
}
