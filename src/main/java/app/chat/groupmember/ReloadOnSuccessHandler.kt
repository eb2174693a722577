/*
 * DeleteMemberAction calls this at subscribe time, so loading shows before the request runs.
 */
package app.chat.groupmember

class ReloadOnSuccessHandler(private val viewModel: ChannelMediaViewModel) : ((gv.c_2?) -> Unit) {

    override fun invoke(disposable: gv.c_2?) {
        viewModel.showLoading()
    }
}
