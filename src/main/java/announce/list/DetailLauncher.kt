/*
 * Opens AnnounceNotificationDetailActivity from the list activity, passing the given PushTask
 * under the key_push_task extra; as a Function1 it can be passed wherever a callback taking a
 * PushTask is expected.
 */
package announce.list

import navigation.ActivityLauncher
import app.model.PushTask
import id.co.velrotro.app.page.announce.detail.AnnounceNotificationDetailActivity
import id.co.velrotro.app.page.announce.list.AnnounceNotificationListActivity

class DetailLauncher(val activity:AnnounceNotificationListActivity):Function1<PushTask, Unit>{
	override fun invoke(it: PushTask) {
		ActivityLauncher.launch(
			activity,
			AnnounceNotificationDetailActivity::class.java,
			"key_push_task" to it

		)
	}
}
