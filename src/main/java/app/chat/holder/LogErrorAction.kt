/*
 * Casts its argument to Throwable and passes it to g50.a_2.a.e.
 */
package app.chat.holder

object LogErrorAction : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val e = o as Throwable
        g50.a_2.a.e(e)
    }
}
