package app.repository

import app.model.User

interface SearchApi {
    /**
     * Takes the whole User object, not an id, plus a query string.
     */
    fun searchChatMessages(user: User, queryIsPrivate: String): rv.w_2<*>
}
