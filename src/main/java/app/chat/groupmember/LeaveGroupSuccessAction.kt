/*
 * After leaving a group succeeds, sets leaveSuccess to true and then logs the matching analytics
 * event.
 */
package app.chat.groupmember

internal class LeaveGroupSuccessAction(
    private val viewModel: ChannelMediaViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.leaveSuccess.value = true
        viewModel.analytics.tracker().client.logEvent("chats_leavegroup_process_success")
    }
}
