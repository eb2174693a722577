package app.stickerpack

class SelectedPacksForwarder(
  private val viewModel: StickerPackViewModel
) : (List<app.stickerpack.model.StickerPack>) -> Unit {

  override fun invoke(it: List<app.stickerpack.model.StickerPack>) {
    viewModel.apply {
      // If selectedCallback is null, the list is dropped silently.
      selectedCallback?.invoke(it)
    }
  }
}
