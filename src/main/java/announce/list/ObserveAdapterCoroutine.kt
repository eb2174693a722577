/*
 * Suspends while collecting the adapter's load states, passing only changes in the refresh state
 * to a StateCollector that shares the caller's wasLoading flag across emissions.
 */
package announce.list

import id.co.velrotro.app.page.announce.list.AnnounceNotificationListActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal suspend fun observeAdapterCoroutine(
	activity: AnnounceNotificationListActivity,
	wasLoading:Ref.BooleanRef
) {
	activity.adapter.loadStateFlow
		.distinctUntilChangedBy(ValueSelector)
		.collect(StateCollector(wasLoading,activity))
}
