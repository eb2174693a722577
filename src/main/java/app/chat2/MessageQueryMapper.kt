/*
 * Writes each pack's stickers to the sticker repository under the offset fixed at construction.
 */
package app.chat2

import app.sticker3.StickerPack

class MessageQueryMapper(
        private val source: StickerDownloadService,
        private val offset: Int) : Function1<StickerPack, Any> {
    override fun invoke(p1: StickerPack): Any = source
            .stickerRepository.updatePack(offset, p1.stickers)
}
