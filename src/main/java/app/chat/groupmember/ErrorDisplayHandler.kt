/*
 * Passes a stream error to handleThrowable; DeleteMemberAction uses it for failed removals.
 */
package app.chat.groupmember

class ErrorDisplayHandler(private val viewModel: ChannelMediaViewModel) : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
