package app.stickerpack

class LoadedPacksForwarder(
  private val viewModel: StickerPackViewModel
) : (List<app.stickerpack.model.StickerPack>) -> Unit {

  override fun invoke(it: List<app.stickerpack.model.StickerPack>) {
    viewModel.apply {
      // If loadedCallback is null, the list is dropped silently.
      loadedCallback?.invoke(it)
    }
  }
}
