/*
 * Posts filtered contacts, tagged with their keyword, to the view model's LiveData; assigning
 * value requires the main thread.
 */
package sharecontact

import app.model.Contact
import app.view.ViewContactSearch

class ContactResultPublisher(
    private val viewModel: ShareContactViewModel,
    private val keyword: String
) : (List<Contact>) -> Unit {

    override fun invoke(contacts: List<Contact>) {
        viewModel.mutableContacts.value = ViewContactSearch(keyword, contacts)
    }
}
