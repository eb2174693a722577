/*
 * Ignores its argument and turns on the view model's loading state.
 */
package app.chat.groupmember

class ReloadOnRetryHandler(private val viewModel: ChannelMediaViewModel) : ((gv.c_2?) -> Unit) {

    override fun invoke(disposable: gv.c_2?) {
        viewModel.showLoading()
    }
}
