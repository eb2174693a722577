package id.co.velrotro.app.page.sticker.gallery

import app.chat2.StickerDownloadService

/** One page of the sticker group that the gallery tab names (trending, rank, recommend, creator). */
fun StickerDownloadService.loadPage(page: Int, group: String) = fetchStickerGroup(page, group)
