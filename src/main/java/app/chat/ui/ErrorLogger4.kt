/*
 * Forwards every throwable it is invoked with to g50.a_2.a.e, nothing else.
 */
package app.chat.ui

object ErrorLogger4 : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        g50.a_2.a.e(throwable)
    }
}
