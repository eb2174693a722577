/*
 * Sends any failure to the view model's handleThrowable and does nothing else.
 */
package app.stickerpack

class StickerOrderErrorHandler(
  private val viewModel: StickerPackViewModel
) : (Throwable) -> Unit {

  override fun invoke(it: Throwable) {
    viewModel.handleThrowable(it)
  }
}
