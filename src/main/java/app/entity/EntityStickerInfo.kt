/*
 * Room row describing a sticker pack: display text, icons, sticker count and creator, plus a
 * nullable downloadedAt alongside an integer downloadStatus.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "StickerInfo")
data class EntityStickerInfo(
    @PrimaryKey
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
    val downloadedAt: Date?,
    val downloadStatus: Int
)
