package app.contacts

import app.domain.ContactDomain
import c30.q
import w3.z2_2

class SearchContactFlowMapper(
    private val viewModel: SearchContactNetworkViewModel
) : (z2_2<ContactDomain>) -> Any {
    /**
     * Each call builds a new collector bound to the same view model.
     */
    override fun invoke(pagingFlowData: z2_2<ContactDomain>): Any =
        pagingFlowData.q(SearchNetworkContactCollector(viewModel))
}
