/*
 * Returns the first sticker pack, throwing NoStickerPackException on an empty list rather than
 * NoSuchElementException.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.NoStickerPackException
import kotlin.jvm.internal.Lambda
import app.sticker3.StickerPack

object StickerPackFirstMapper : Lambda<StickerPack>(1), Function1<List<StickerPack>, StickerPack> {
  override fun invoke(it: List<StickerPack>): StickerPack {
    if (it.isEmpty()) throw NoStickerPackException()
    else return it.first()
  }
}
