/*
 * Shows loading as the claim call subscribes; ClaimClickHandler's doFinally hides it.
 */
package app.galbemex

import io.reactivex.disposables.Disposable

class ReloadOnUpdate(
  private val viewModel: GalbeMexViewModel
) : (Disposable) -> Unit {

  override fun invoke(it: Disposable) {
    viewModel.apply {
      showLoading()
    }
  }
}
