/*
 * Passes a mapped sticker pack list to the view model's updatedCallback; while that callback is
 * null, the list is dropped.
 */
package app.stickerpack

class UpdatedPacksForwarder(
  private val viewModel: StickerPackViewModel
) : (List<id.co.velrotro.app.widget.model.ViewStickerPack>) -> Unit {

  override fun invoke(it: List<id.co.velrotro.app.widget.model.ViewStickerPack>) {
    viewModel.apply {
      updatedCallback?.invoke(it)
    }
  }
}
