/*
 * Rx Action that hides the view model's loading state; both type branches do the same thing.
 */
package app.chat.groupmember

import io.reactivex.functions.Action

class ViewModelRefreshRunnable(private val viewModel: ChannelMediaViewModel, private val type: Int) : Action {

    override fun run() {
        when (type) {
            0 -> viewModel.hideLoading()
            else -> viewModel.hideLoading()
        }
    }
}
