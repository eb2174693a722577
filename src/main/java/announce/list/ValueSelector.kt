/*
 * Key for distinctUntilChangedBy: load states with equal refresh values count as unchanged.
 */
package announce.list

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal val ValueSelector:(CombinedLoadStates) -> LoadState = {
	it.refresh
}
