/*
 * Contract for removing an item by index and updating one by tag with an optional payload.
 */
package app.stickerpack

import app.analytics2.EventSection

interface StickerEventsListener {
  fun removeItem(i: Int)
  fun updateItem(tag: Int, payload: EventSection?)
}
