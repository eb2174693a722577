package app.stickerpack

class UpdatedPacksForwarder(
  private val viewModel: StickerPackViewModel
) : (List<app.stickerpack.model.StickerPack>) -> Unit {

  override fun invoke(it: List<app.stickerpack.model.StickerPack>) {
    viewModel.apply {
      // If updatedCallback is null, the list is dropped silently.
      updatedCallback?.invoke(it)
    }
  }
}
