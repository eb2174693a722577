package previewviewmodel

import app.model.Contact

/**
 * Sets the preview title from the first item in the list.
 */
class PreviewFirstTitleObserver(
    private val viewModel: PreviewViewModel,
) : (List<Contact>) -> Unit {
    /**
     * first() throws NoSuchElementException on an empty list; later contacts are ignored.
     */
    override fun invoke(contacts: List<Contact>) {
        val contact = contacts.first()
        viewModel.mutableTitle.value = contact.nickname
    }
}
