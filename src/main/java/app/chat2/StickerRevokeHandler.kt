/*
 * On a StickerRevokedException, saves the captured sticker id as a revoked pack; any other
 * throwable does nothing here.
 */
package app.chat2

import id.co.velrotro.domain.model.exception.StickerRevokedException
import kotlin.jvm.internal.Lambda

class StickerRevokeHandler
constructor(private val owner: StickerDownloadService, private val stickerId: Int) : Lambda<Unit>(1), ((Throwable) -> Unit) {
  override fun invoke(it: Throwable) {
    if (it is StickerRevokedException) owner.stickerRepository.saveRevokedStickerPack(stickerId)
  }
}
