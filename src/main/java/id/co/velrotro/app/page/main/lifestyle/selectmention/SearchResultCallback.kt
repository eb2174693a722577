/*
 * Pairs a list of matching contacts with the keyword that produced it as a SearchResult and hands
 * it to the view model's mutableResult.
 */
package id.co.velrotro.app.page.main.lifestyle.selectmention

import androidx.lifecycle.i
import app.model.SelectableContact

class SearchResultCallback(
    val viewModel: SelectMentionViewModel,
    val keyword: String
) : (List<SelectableContact>) -> Unit {
    override fun invoke(p1: List<SelectableContact>) {
        viewModel.mutableResult.i(SelectMentionViewModel.SearchResult(keyword, p1))
    }
}
