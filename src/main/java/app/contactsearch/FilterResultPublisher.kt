/*
 * Publishes each received list, paired with the keyword fixed at construction, as the view model's
 * new FilterResult, replacing the previous one.
 */
package app.contactsearch

import app.model.SelectableContact

internal class FilterResultPublisher(
    private val viewModel: ContactSearchViewModel,
    private val keyword: String
) : (List<SelectableContact>) -> Unit {
    override fun invoke(filteredContacts: List<SelectableContact>) {
        viewModel.resultLiveData.value = ContactSearchViewModel.FilterResult(keyword, filteredContacts)
    }
}
