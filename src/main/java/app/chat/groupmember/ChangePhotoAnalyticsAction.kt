/*
 * Logs the group-photo-change success event through the view model's analytics tracker each time
 * it is invoked.
 */
package app.chat.groupmember

class ChangePhotoAnalyticsAction(private val viewModel: ChannelMediaViewModel) : (() -> Unit) {

    override fun invoke() {
        viewModel.analytics.tracker().logger.logEvent("chats_change_group_photo_success")
    }
}
