/*
 * Removes each sticker pack whose id the sticker repository reports as revoked and keeps the rest
 * in their original order. An empty list gives an empty list.
 */
package app.chat2

import app.sticker3.StickerPack

class BlockedContactFilter(
        private val blockedContactFilter: StickerDownloadService
) : Function1<List<StickerPack>, List<StickerPack>> {
    override fun invoke(stickerPacks: List<StickerPack>): List<StickerPack> {
        return stickerPacks.filter { p -> !blockedContactFilter.stickerRepository.isStickerRevoked(p.id) }
    }
}
