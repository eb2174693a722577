/*
 * Pairs a message row with the contact whose userId equals its senderId, or null if none.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation

data class MessageAndContact(
    @Embedded
    val message: EntityMessage,
    @Relation(parentColumn = "senderId", entityColumn = "userId")
    val contact: EntityContact?
)
