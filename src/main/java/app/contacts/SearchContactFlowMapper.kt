/*
 * Turns each page of ContactDomain results into row items by mapping every element through a
 * SearchNetworkContactCollector bound to the given view model.
 */
package app.contacts

import app.domain.ContactDomain
import androidx.paging.PagingData
import androidx.paging.map

class SearchContactFlowMapper(
    private val viewModel: SearchContactNetworkViewModel
) : (PagingData<ContactDomain>) -> PagingData<VoSearchContactNetwork> {
    override fun invoke(pagingFlowData: PagingData<ContactDomain>): PagingData<VoSearchContactNetwork> =
        pagingFlowData.map(SearchNetworkContactCollector(viewModel))
}
