/*
 * Casts the argument to Throwable, which throws on anything else, then passes it to g50.a_2.a.e.
 */
package app.chat.searchdetail

object LogErrorLambda : Function1<Any?, Unit> {
    override fun invoke(error: Any?) {
        g50.a_2.a.e(error as Throwable)
    }
}
