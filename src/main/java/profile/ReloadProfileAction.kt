/*
 * Like RefreshProfileAction, it shows loading and ignores its Disposable argument.
 */
package profile

import io.reactivex.disposables.Disposable as DataEvent

internal class ReloadProfileAction(
    private val viewModel: ProfileViewModel,
): (DataEvent) -> Unit {
    override fun invoke(event: DataEvent) {
        viewModel.showLoading()
    }
}
