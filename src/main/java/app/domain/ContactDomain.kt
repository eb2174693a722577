package app.domain

/** A user found by the username search: the row the network search list shows. */
data class ContactDomain(
    val id: Int,
    val username: String,
    val name: String,
    val avatar: String
)
