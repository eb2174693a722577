/*
 * Calls the view model's showLoading and ignores the Disposable it is given.
 */
package app.chat.actions

import io.reactivex.disposables.Disposable

internal class ReloadObserver(private val viewModel: ChatInfoViewModel) : (Disposable) -> Unit {
    override fun invoke(result: Disposable) = viewModel.showLoading()
}
