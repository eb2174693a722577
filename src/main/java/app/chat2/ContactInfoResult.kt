/*
 * Bundles the current user, a contact and whether that contact is blocked.
 */
package app.chat2

import app.model.Contact
import app.model.User

data class ContactInfoResult(
    val me: User?,
    val contact: Contact?,
    val isBlocked: Boolean
)
