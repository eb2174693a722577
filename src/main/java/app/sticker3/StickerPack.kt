package app.sticker3

import app.model.DownloadState
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * isNew reads the clock on each access and stays out of equals and copy; a pack created at noon on
 * day 1 is new until noon on day 8.
 */
data class StickerPack(
    val id: Int,
    val name: String,
    val description: String,
    val iconUrl: String,
    val tabIconUrl: String,
    val stickerCount: Int,
    val size: String,
    val creatorName: String,
    val isDefault: Boolean,
    val createdAt: Date,
    val stickers: List<Sticker>,
    val downloadedAt: Date?,
    val downloadState: DownloadState,
    val userStickerPackId: Int?
) {

    // A pack counts as new for seven days after it was created.
    val isNew: Boolean
        get() = createdAt.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime().plusDays(7).isAfter(LocalDateTime.now())

    /** Whether the pack is stored on this device (set when a store page is matched with the stored packs). */
    var isAvailable: Boolean = false

    /** The user whose stored packs this pack came with; null for a pack from a store page. */
    var userId: Int? = null
}
