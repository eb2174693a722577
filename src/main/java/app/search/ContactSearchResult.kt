package app.search

/** A user found by a username search: the name shown, the avatar, the id and the username. */
data class ContactSearchResult(
    val name: String,
    val avatarUrl: String,
    val userId: Int,
    val username: String,
)
