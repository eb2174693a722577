/*
 * Shows the view model's loading state when a subscription starts.
 */
package app.galbemex

import io.reactivex.disposables.Disposable

class ReloadOnEvent(
  private val viewModel: GalbeMexViewModel
) : (Disposable) -> Unit {

  override fun invoke(it: Disposable) {
    viewModel.apply {
      showLoading()
    }
  }
}
