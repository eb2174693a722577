/*
 * Room row for one sticker, keyed by id, with its URL, size, sort value and pack id.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Sticker")
data class EntitySticker(
    @PrimaryKey
    val id: Int,
    val url: String,
    val width: Int,
    val height: Int,
    val sort: Int,
    val packId: Int,
    val type: Int
)
