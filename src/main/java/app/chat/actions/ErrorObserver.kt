/*
 * Puts each Throwable it receives into errorState; assigning value needs the main thread.
 */
package app.chat.actions

internal class ErrorObserver(private val viewModel: ChatInfoViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.errorState.value = it
    }
}
