/*
 * Models each kind of entry: the current user, whitelisted, blacklisted and stranger contacts with
 * id, avatar and name, and Empty and Loading as stateless singletons.
 */
package app.model

sealed class ContactEntry {
    data class Me(val user: User) :ContactEntry()
    data class WhiteListContact(val userId: Int, val avatar: String, val name: String) :
        ContactEntry()

    object Empty : ContactEntry()
    object Loading : ContactEntry()
    data class Stranger(val userId: Int, val avatar: String, val name: String) : ContactEntry()
    data class BlackListContact(val userId: Int, val avatar: String, val name: String) :
        ContactEntry()

}
