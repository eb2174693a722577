/*
 * Contract for binding a HomeSectionBinder and for clearing it afterwards.
 */
package app.stickerpack

import app.sticker.list.HomeSectionBinder

interface StickerCallbacks {
  fun bind(h: HomeSectionBinder)
  fun clear()
}
