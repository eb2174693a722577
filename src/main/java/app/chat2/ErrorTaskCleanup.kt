/*
 * On any error, deletes and then reinstalls the sticker data for channelId, in that fixed order;
 * the throwable itself is ignored.
 */
package app.chat2

import app.chat2.StickerDownloadService

internal class ErrorTaskCleanup(private val chatRoom: StickerDownloadService, private val channelId: Int): (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        chatRoom.stickerRepository.deleteSticker(this.channelId)
        chatRoom.stickerRepository.installStickerPack(this.channelId)
    }
}
