package app.model

/** Where a stored user's data came from. */
enum class UserSource {
    /** Fetched from the server. */
    Remote,
}
