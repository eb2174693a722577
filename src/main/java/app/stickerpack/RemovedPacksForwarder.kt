/*
 * Passes a mapped sticker pack list to the view model's removedCallback; while that callback is
 * null, the list is dropped.
 */
package app.stickerpack

class RemovedPacksForwarder(
  private val viewModel: StickerPackViewModel
) : (List<id.co.velrotro.app.widget.model.ViewStickerPack>) -> Unit {

  override fun invoke(it: List<id.co.velrotro.app.widget.model.ViewStickerPack>) {
    viewModel.apply {
      removedCallback?.invoke(it)
    }
  }
}
