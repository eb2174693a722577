package app.contacts

import app.search.SearchState
import androidx.paging.PagingData
import app.domain.ContactDomain
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.rx2.asFlowable

internal object StateToPagingMapper : (SearchState) -> dv.h_2<PagingData<ContactDomain>> {

	/**
	 * Only Paged states carry data. Every other state maps to a value built from PagingData.c.
	 */
	override fun invoke(state: SearchState) =
		if (state is SearchState.Paged) {
			state.data.conflate().asFlowable()
		} else {
			dv.h_2.just(PagingData.empty())
		}
}
