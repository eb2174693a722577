package app.report.callback

import android.app.Activity
import android.content.Intent
import id.co.velrotro.app.page.report.ReportActivity

/**
 * Handler for block user success - finishes the activity with the result
 */
class BlockUserSuccessObserver(
    private val activity: ReportActivity,
    private val intent: Intent
) : Function1<Boolean, Unit> {

    override fun invoke(isBlocked: Boolean) {
        // The flag is set whatever isBlocked holds. The caller reads it from the result intent.
        intent.putExtra("key_block_user_success", true)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
