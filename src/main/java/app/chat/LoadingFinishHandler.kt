/*
 * Calls the view model's showLoading on each gv.c_2 event and ignores the event's contents.
 */
package app.chat

internal class LoadingFinishHandler(val viewModel: ChatMainViewModel): (gv.c_2) -> Unit {
    override fun invoke(event: gv.c_2) {
        viewModel.showLoading()
    }
}
