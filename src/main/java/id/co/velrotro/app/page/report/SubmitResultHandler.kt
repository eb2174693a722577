/*
 * Reacts to the outcome of a report submission by recording the result in the view model and then
 * sending an analytics event shaped by the kind of target reported. Because it is a function type
 * (Boolean) -> Unit, an instance can be passed wherever a boolean callback is expected. Comment
 * and post reports also post a removal event on the shared event bus, so other listeners can drop
 * that item.
 */
package id.co.velrotro.app.page.report

import app.event.FeedEvent
import analytics.EventScreenTracker

internal class SubmitResultHandler(
    private val viewModel: ReportViewModel,
    private val reportTarget: ReportType
) : (Boolean) -> Unit {
    override fun invoke(submitted: Boolean) {
        // Assigned through value, so invoke must run on the main thread, because LiveData's
        // setValue throws on any other thread.
        viewModel.submitSucceeded.value = submitted
        when (reportTarget) {
            is ReportType.ContactInfo -> {
                val profileAnalytics = viewModel.profileAnalytics
                profileAnalytics.eventTracker.track(
                    "Profile_Report_SubmitSuccess",
                    mapOf("is_official_account" to profileAnalytics.isOfficialAccount)
                )
            }
            is ReportType.ChatContact -> {
                val chatAnalytics = viewModel.chatAnalytics
                val properties = LinkedHashMap<String, Any>()
                val contact = chatAnalytics.loadUserInfo(reportTarget.userId)
                // If no user info is found, the event is still tracked, with an empty property
                // map.
                if (contact != null) {
                    properties["is_friend"] = contact.isApproved()
                    properties["is_official_account"] = contact.isRegularUser()
                }
                chatAnalytics.eventTracker.track("Chat_Report_SubmitSuccess", properties)
            }
            is ReportType.Comment -> {
                viewModel.reportEventBus.post(
                    FeedEvent.CommentRemoved(
                        reportTarget.postId,
                        reportTarget.commentId
                    )
                )
                viewModel.lifestyleAnalytics.eventTrackingManager.track(
                    "Lifestyle_ReportComment_SubmitSuccess",
                    mapOf("page" to EventScreenTracker.screenNameFor(reportTarget.lifestylePage))
                )
            }
            is ReportType.Post -> {
                viewModel.reportEventBus.post(FeedEvent.PostRemoved(reportTarget.postId))
                viewModel.lifestyleAnalytics.eventTrackingManager.track(
                    "Lifestyle_ReportPost_SubmitSuccess",
                    mapOf("page" to EventScreenTracker.screenNameFor(reportTarget.lifestylePage))
                )
            }
        }
    }
}
