/*
 * Receives the four home sticker sections. StickerStateDispatcher calls these in order with
 * trending, rank, recommend and portfolio.
 */
package app.stickerpack

import app.sticker3.StickerPack

interface StickerPackCallbacks {
  fun showLoaded(trending: List<StickerPack>)
  fun showUpdated(rank: List<StickerPack>)
  fun showRemoved(recommend: List<StickerPack>)
  fun showSelected(portfolio: List<StickerPack>)
}
