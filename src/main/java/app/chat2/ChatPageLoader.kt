/*
 * Searches stickers with the captured page plus the given sticker's id and url, and returns m()
 * applied to that search.
 */
package app.chat2

import app.chat2.StickerDownloadService

import app.sticker3.Sticker
import app.lifestyle.detail.m

class ChatPageLoader(
    private val holder: StickerDownloadService,
    private val page: Int
) : (Sticker) -> Any {
    override fun invoke(it: Sticker): Any {
        return holder.stickerRepository.searchStickers(page, it.id, it.url).m()
    }
}
