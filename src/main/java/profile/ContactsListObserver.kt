/*
 * Publishes a loaded blocked-user list to mutableContacts; LiveData requires this on the main
 * thread.
 */
package profile

import app.model.BlockedUser

internal class ContactsListObserver(
    private val viewModel: ProfileViewModel,
): (List<BlockedUser>) -> Unit {
    override fun invoke(users: List<BlockedUser>) {
        viewModel.mutableContacts.value = users
    }
}
