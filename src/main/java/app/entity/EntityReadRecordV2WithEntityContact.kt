/*
 * Room result pairing a read record with the contact whose userId matches it, or null when none
 * does.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation

data class EntityReadRecordV2WithEntityContact(
    @Embedded
    val readRecordV2: EntityReadRecordV2,
    @Relation(
        parentColumn = "userId",
        entityColumn = "userId"
    )

    val contact: EntityContact?,
)
