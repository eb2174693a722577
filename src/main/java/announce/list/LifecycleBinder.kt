/*
 * Hands each PagingData it receives to the list activity's adapter, calling submitData with the
 * activity's lifecycle so loading is tied to that lifecycle.
 */
package announce.list

import androidx.paging.PagingData
import id.co.velrotro.app.page.announce.list.AnnounceNotificationListActivity

class LifecycleBinder(val activity: AnnounceNotificationListActivity):Function1<PagingData<VoAnnounceNotification>, Unit>{
	override fun invoke(it: PagingData<VoAnnounceNotification>) {
		activity.apply {
			adapter.submitData(lifecycle, it)
		}
	}

}
