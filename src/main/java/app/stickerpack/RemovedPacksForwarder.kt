package app.stickerpack

class RemovedPacksForwarder(
  private val viewModel: StickerPackViewModel
) : (List<app.stickerpack.model.StickerPack>) -> Unit {

  override fun invoke(it: List<app.stickerpack.model.StickerPack>) {
    viewModel.apply {
      // If removedCallback is null, the list is dropped silently.
      removedCallback?.invoke(it)
    }
  }
}
