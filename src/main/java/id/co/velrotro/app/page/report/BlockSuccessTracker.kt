/*
 * Runs after a block succeeds. It sets commentLoading, which makes ReportActivity return RESULT_OK
 * and finish. It then posts the blocked toast and sends one BlockSuccess analytics event, chosen
 * by the report type.
 */
package id.co.velrotro.app.page.report

import id.co.velrotro.app.R
import java.util.LinkedHashMap
import analytics.EventScreenTracker

class BlockSuccessTracker(
    private val viewModel: ReportViewModel,
    private val reportType: ReportType,
) : (Boolean) -> Unit {
    override fun invoke(blocked: Boolean) {
        // This must stay true for the screen to close, because ReportActivity's commentLoading
        // observer finishes only when the value is true.
        viewModel.commentLoading.value = true
        viewModel.toastMessage.value = viewModel.getString(R.string.Toast_Blocked)
        when (reportType) {
            is ReportType.ContactInfo -> {
                val tracker = viewModel.profileAnalytics
                tracker.eventTracker.track(
                    "Profile_Report_BlockSuccess",
                    mapOf("is_official_account" to tracker.isOfficialAccount)
                )
            }

            is ReportType.ChatContact -> {
                val analytics = viewModel.chatAnalytics
                val userId = reportType.userId
                // If loadUserInfo returns null, the map stays empty and the event is still sent,
                // just without the is_friend and is_official_account keys.
                val props = LinkedHashMap<String, Any?>()
                val contact = analytics.loadUserInfo(userId)
                if (contact != null) {
                    props["is_friend"] = contact.isApproved()
                    props["is_official_account"] = contact.isRegularUser()
                }
                analytics.eventTracker.track("Chat_Report_BlockSuccess", props)
            }

            is ReportType.Comment -> {
                // The page property is the screen name that EventScreenTracker derives from the
                // comment's lifestylePage. The Post branch below does the same for posts.
                viewModel.lifestyleAnalytics.eventTrackingManager.track(
                    "Lifestyle_ReportComment_BlockSuccess",
                    mapOf(
                        "page" to EventScreenTracker.screenNameFor(
                            (reportType as ReportType.Comment).lifestylePage
                        )
                    )
                )
            }

            is ReportType.Post -> {
                viewModel.lifestyleAnalytics.eventTrackingManager.track(
                    "Lifestyle_ReportPost_BlockSuccess",
                    mapOf(
                        "page" to EventScreenTracker.screenNameFor(
                            (reportType as ReportType.Post).lifestylePage
                        )
                    )
                )
            }
        }
    }
}
