/*
 * Splits a HomeStickerPacks result into its four lists and hands each to the listener in a fixed
 * order. If no listener is set, nothing happens.
 */
package app.stickerpack

import app.sticker3.HomeStickerPacks

class StickerStateDispatcher(
  private val viewModel: StickerPackViewModel
) : (HomeStickerPacks) -> Unit {

  override fun invoke(it: HomeStickerPacks) {
    viewModel.apply {
      listener?.showLoaded(it.trending)
      listener?.showUpdated(it.rank)
      listener?.showRemoved(it.recommend)
      listener?.showSelected(it.portfolio)
    }
  }
}
