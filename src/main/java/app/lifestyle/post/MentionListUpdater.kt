/*
 * Publishes looked-up contacts to mentionContactsLive with postValue, so it may run off the main
 * thread.
 */
package app.lifestyle.post

import app.model.Contact

class MentionListUpdater(
    private val viewModel: AddLifeStylePostViewModel
) : (List<Contact>) -> Unit {
    override fun invoke(contacts: List<Contact>) {
        viewModel.mentionContactsLive.postValue(contacts)
    }
}
