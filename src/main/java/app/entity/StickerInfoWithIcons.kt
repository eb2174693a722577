/*
 * Converts a stored sticker pack and its sticker rows into a StickerPack. Pack fields are copied
 * as they are. Each sticker row becomes a Sticker whose numeric type is mapped to a StickerType,
 * and the stickers are then ordered by their sort value. The numeric download status becomes a
 * DownloadState, and userStickerPackId is always null.
 */
package app.entity

import app.model.DownloadState
import app.sticker3.Sticker
import app.sticker3.StickerPack
import app.sticker3.StickerType

data class StickerInfoWithIcons(
    val stickerInfo: EntityStickerInfo,
    val stickers: List<EntitySticker>
) {
    fun toStickerInfoWithIcons(): StickerPack {
        return StickerPack(
            id = this.stickerInfo.id,
            name = this.stickerInfo.name,
            description = this.stickerInfo.description,
            iconUrl = this.stickerInfo.iconUrl,
            tabIconUrl = this.stickerInfo.tabIconUrl,
            stickerCount = this.stickerInfo.stickerCount,
            size = this.stickerInfo.size,
            creatorName = this.stickerInfo.creatorName,
            isDefault = this.stickerInfo.isDefault,
            createdAt = this.stickerInfo.createdAt,
            stickers = this.stickers.map { entityStickerIcon ->
                Sticker(
                    id = entityStickerIcon.id,
                    url = entityStickerIcon.url,
                    width = entityStickerIcon.width,
                    height = entityStickerIcon.height,
                    sort = entityStickerIcon.sort,
                    type = when (entityStickerIcon.type) {
                        // Type 1 maps to Standard and 2 to Premium. Any other number, including 0,
                        // becomes Trial rather than failing.
                        1 -> StickerType.Standard
                        2 -> StickerType.Premium
                        else -> StickerType.Trial
                    }
                )
            }.sortedWith(StickerOrderComparator())
            ,
            downloadedAt = this.stickerInfo.downloadedAt,
            downloadState = when (this.stickerInfo.downloadStatus) {
                // Unlike the type mapping, an unknown status throws here, so only 0, -1 and 1 are
                // accepted, with -1 meaning in progress.
                0 -> DownloadState.DownloadStateNone
                -1 -> DownloadState.DownloadStateInProgress
                1 -> DownloadState.DownloadStateSuccess
                else -> throw IllegalArgumentException("Unknown DownloadStickerState")
            },
            userStickerPackId = null
        )
    }

    // Orders stickers by their sort value
    class StickerOrderComparator: Comparator<Sticker> {
        /**
         * sortedWith is stable, so stickers with equal sort values keep their row order; for
         * example, sorts 3, 1, 1 put both 1s first in their original order.
         */
        override fun compare(one: Sticker, two: Sticker): Int {
            return compareValues(one.sort, two.sort)
        }
    }
}
