package app.auth

/**
 * A request to end the session. [notifyUser] is true where the server ended it (logged out
 * elsewhere, account disabled, no user left), so the user is told that they were logged out.
 */
data class LoggedOut(val notifyUser: Boolean)
