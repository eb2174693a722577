/*
 * Room row linking a channel to one LongRange kept in a single range column, keyed by rangeId;
 * Room needs a type converter to store it.
 */
package app.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.range.LongRange

@Entity(tableName = "MessageRange")
data class MessageRange(
    @PrimaryKey
    @ColumnInfo(name = "rangeId")
    val rangeId: Int,

    @ColumnInfo(name = "channelId")
    val channelId: Int,

    @ColumnInfo(name = "range")
    val range: LongRange,
)
