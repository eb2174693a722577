/*
 * Posts a one-element error list to the activity's view model, suspends 1.5 seconds, then loads
 * the activity's channel, so callers must invoke it from a coroutine.
 */
package id.co.velrotro.app.page.chat.info

import id.co.velrotro.app.page.shared_media.SharedMediaItem
import kotlinx.coroutines.delay
import util.ListUtils

class OnClickDelayedAction(private val activity: OfficialAccountChatInfoActivity) {

	suspend operator fun invoke() {
		activity.mainViewModel.errorLiveData.value = ListUtils.singleton(SharedMediaItem.ErrorItem)
		delay(1500L)
		activity.mainViewModel.load(activity.channelId)
	}
}
