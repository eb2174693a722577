/*
 * Asks the activity's view model to retry using the activity's current channel id.
 */
package id.co.velrotro.app.page.chat.info

class OnErrorClickAction(private val activity: OfficialAccountChatInfoActivity) {
	operator fun invoke() {
		activity.mainViewModel.retry(activity.channelId)
	}
}
