/*
 * Forwards each throwable unchanged to g50.a_2.a.e and does nothing else.
 */
package app.prize

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        g50.a_2.a.e(it)
    }
}
