/*
 * Contract for reporting download progress as an Int, adding an ItemChangeHandler and removing a
 * ListResultHandler.
 */
package app.stickerpack

import app.sticker.list.ItemChangeHandler
import app.sticker.list.ListResultHandler

interface StickerDownloadListener {
  fun setProgress(progress: Int)
  fun addListener(listener: ItemChangeHandler)
  fun removeListener(listener: ListResultHandler)
}
