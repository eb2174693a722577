package id.co.velrotro.app.widget.model

import app.model.DownloadState
import app.sticker3.Sticker
import app.sticker3.StickerPack
import java.util.Date

/**
 * A sticker pack as a list row shows it; stickerPack is the pack it was made from.
 */
data class ViewStickerPack(
    val id: Int,
    val name: String,
    val description: String,
    val iconUrl: String,
    val stickerCount: Int,
    val size: String,
    val creatorName: String,
    val stickers: List<Sticker>,
    val downloadedAt: Date?,
    val downloadState: DownloadState,
    val userStickerPackId: Int?,
    val stickerPack: StickerPack
) : StickerListItem
