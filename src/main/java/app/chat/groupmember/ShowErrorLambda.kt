/*
 * Passes each throwable to handleThrowable on the view model held in the field named error.
 */
package app.chat.groupmember

internal class ShowErrorLambda(
    private val error : ChannelMediaViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        error.handleThrowable(throwable)
    }
}
