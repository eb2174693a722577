/*
 * Forwards each throwable unchanged to the view model's handleThrowable, the same as
 * ShowErrorLambda.
 */
package app.chat.groupmember

internal class ShowLoadErrorLambda(
    private val viewModel: ChannelMediaViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.handleThrowable(throwable)
    }
}
