package app.chat2

import app.model.Contact

/**
 * The user found by the id search as the user's contact list holds them (their friendship state
 * kept) when [found] is one of the stored contacts; otherwise the user as found.
 */
class ContactResultMapper(private val found: Contact) : (List<Contact>) -> Contact {
    override fun invoke(stored: List<Contact>): Contact = stored.firstOrNull { it.userId == found.userId } ?: found
}
