package app.chat2

import app.model.Contact

/**
 * Removes duplicates within each list, but a contact in both lists appears twice.
 */
object ContactMerger : (List<Contact>, List<Contact>) -> List<Contact> {
    override fun invoke(deviceContacts: List<Contact>, chatFriends: List<Contact>) =
        deviceContacts.distinct() + chatFriends.toSet()

    /** The name the Java-shaped callers use for this object. */
    val INSTANCE get() = this
}
