/*
 * Pairs an expiration row, used as a typing event, with the contact whose userId matches its
 * senderId.
 */
package app.entity

import androidx.room.Embedded
import androidx.room.Relation

data class MessageTypingAndContact(
    @Embedded
    val typingEvent: EntityExpiration,
    @Relation(parentColumn = "senderId", entityColumn = "userId")
    val contact: EntityContact?
)
