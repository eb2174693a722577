/*
 * Passes every error it receives straight to g50.a_2.a.e.
 */
package app.chat.searchdetail

object LogErrorFunction : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        g50.a_2.a.e(error)
    }
}
