/*
 * Passes a mapped sticker pack list to the view model's selectedCallback; while that callback is
 * null, the list is dropped.
 */
package app.stickerpack

class SelectedPacksForwarder(
  private val viewModel: StickerPackViewModel
) : (List<id.co.velrotro.app.widget.model.ViewStickerPack>) -> Unit {

  override fun invoke(it: List<id.co.velrotro.app.widget.model.ViewStickerPack>) {
    viewModel.apply {
      selectedCallback?.invoke(it)
    }
  }
}
