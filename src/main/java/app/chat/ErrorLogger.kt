/*
 * Hands every throwable it receives to g50.a_2.a.e, with nothing filtered out.
 */
package app.chat

internal object ErrorLogger: (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        g50.a_2.a.e(it)
    }
}
