/*
 * Shows the view model's loading state when invoked; the argument is ignored.
 */
package app.chat.groupmember

class ReloadOnResultHandler(private val viewModel: ChannelMediaViewModel) : ((gv.c_2?) -> Unit) {

    override fun invoke(disposable: gv.c_2?) {
        viewModel.showLoading()
    }
}
