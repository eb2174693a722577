/*
 * Narrows a contact list to those whose nickname contains the keyword, then posts the result with
 * the keyword and a has-keyword flag.
 */
package app.chat.channel

import app.model.Contact
import app.model.SearchKeywords
import java.util.Locale

class SearchFilter(private val keyword: String, private val viewModel: ChannelViewModel) :
    Function1<List<Contact>, Unit> {
    override fun invoke(specification: List<Contact>) {
        // An empty keyword keeps every contact; otherwise both sides are lowercased with the
        // default locale, so "An" matches "Diana".
        val newPosts = if (keyword.isEmpty()) specification else specification.filter {
            it.nickname.lowercase(Locale.getDefault()).contains(keyword.lowercase(Locale.getDefault()))
        }
        viewModel.searchResults.postValue(SearchKeywords(newPosts, keyword))
        viewModel.hasKeyword.postValue(keyword.isNotEmpty())
    }
}
