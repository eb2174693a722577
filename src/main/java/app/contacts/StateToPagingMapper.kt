package app.contacts

import app.search.SearchState
import w3.z2_2

internal object StateToPagingMapper : (SearchState) -> dv.h_2<*> {

	/**
	 * Only Paged states carry data. Every other state maps to a value built from z2_2.c.
	 */
	override fun invoke(state: SearchState) =
		if (state is SearchState.Paged) {
			de.h_2.a(de.h_2.c(state.data.a, -1))
		} else {
			dv.h_2.m(z2_2.c)
		}
}
