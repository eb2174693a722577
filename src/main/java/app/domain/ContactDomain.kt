package app.domain

/** A user found by the username search: the row the network search list shows. */
data class ContactDomain(
    val id: Int,
    val username: String,
    val name: String,
    val avatar: String
) {
    /** A distinct chat with this user; [unread] is the channel the chat look-up found. */
    fun toChat(unread: Int) = app.contacts.SearchResultMapper(this)(unread)
}
