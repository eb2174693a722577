/*
 * Takes a Disposable, ignores it, and shows the view model's loading state.
 */
package ui.chatgroup

import io.reactivex.rxjava3.disposables.Disposable

class NewGroupRefreshHandler(
    private val viewModel: NewGroupViewModel
) : (Disposable) -> Unit {
    override fun invoke(result: Disposable) {
        viewModel.showLoading()
    }
}
