/*
 * Error consumer for the restore progress subscription; passes the throwable to g50.a_2.a.e.
 */
package app.restore

object LogErrorLambda : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        g50.a_2.a.e(it)
    }
}
