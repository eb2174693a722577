package app.report.callback

import android.view.View
import app.utils.IntentHelper
import id.co.velrotro.app.R
import id.co.velrotro.app.page.report.ReportActivity

/**
 * Click handler for guidelines link - opens community guidelines URL
 */
class GuidelinesLinkClickHandler(
    private val activity: ReportActivity
) : (View) -> Unit {

    override fun invoke(p1: View) {
        // Open community guidelines URL
        val context = activity
        // The address comes from a string resource, so it can differ per locale without code
        // changes.
        val url = activity.getString(R.string.Link_CommunityGuidelinesUrl)
        IntentHelper.openUri(context, url)
    }
}
