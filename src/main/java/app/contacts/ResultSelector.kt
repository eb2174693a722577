package app.contacts

import androidx.paging.CombinedLoadStates

internal object ResultSelector :
	(CombinedLoadStates) -> Any? {

	/**
	 * This is the distinctUntilChangedBy key: emissions count as new only when the refresh state changes.
	 */
	override fun invoke(result: CombinedLoadStates) = result.refresh
}
