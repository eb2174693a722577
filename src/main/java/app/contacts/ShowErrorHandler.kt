/*
 * Passes every Throwable it receives straight to handleThrowable, adding nothing.
 */
package app.contacts


class ShowErrorHandler(private val owner: SearchContactNetworkViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        owner.handleThrowable(e)
    }
}
