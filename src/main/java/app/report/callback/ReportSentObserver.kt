/*
 * Switches the report screen into its sent state. It first sets RESULT_OK with the given intent,
 * then hides the report list group, shows the guideline button and done text, and replaces the
 * title and content with the report-sent strings.
 */
package app.report.callback

import android.app.Activity
import android.content.Intent
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.show
import id.co.velrotro.app.R
import id.co.velrotro.app.page.report.ReportActivity

class ReportSentObserver(
    private val activity: ReportActivity,
    private val intent: Intent
) : Function1<Boolean, Unit> {

    override fun invoke(isFromAccountPage: Boolean) {
        activity.setResult(Activity.RESULT_OK, intent)
        val groupReportList = activity.binding.groupReportList
        groupReportList.setHiddenOrInvisible(false)
        val buttonBlockUser = activity.binding.buttonBlockUser
        // The block button's visibility follows the negated flag, so it is passed false when the
        // screen was opened from the account page.
        buttonBlockUser.setVisibleOrGone(!isFromAccountPage)
        val buttonGuideLine = activity.binding.buttonGuideLine
        buttonGuideLine.show()
        val textDone = activity.binding.textDone
        textDone.show()
        val textContent = activity.binding.textContent
        textContent.text = activity.getString(R.string.Content_ReportSent)
        val textTitle = activity.binding.textTitle
        textTitle.text = activity.getString(R.string.String_ReportSent)
    }
}
