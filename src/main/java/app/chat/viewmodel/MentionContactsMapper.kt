package app.chat.viewmodel

import app.model.Contact

/** The members an @mention may name (a list of contacts), in the order the list shows them: by nickname. */
object MentionContactsMapper : (Any?) -> Any? {
    override fun invoke(members: Any?): Any? =
        (members as List<*>).filterIsInstance<Contact>().sortedBy { it.nickname.lowercase() }
}
