package app.chat.recent

import android.app.Activity
import android.content.Intent
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity

/**
 * Reports the channel ids back to the caller of [ShareDataActivity] with the success flag unset and
 * closes the screen.
 */
class FinishShareFailure(
    private val activity: ShareDataActivity
) : Function1<List<Int>, Unit> {
    override fun invoke(channelList: List<Int>) {
        val newIntent = Intent().apply {
            // The ids are reported even when the flag below is false.
            putIntegerArrayListExtra(
                "key_post_channel_list",
                ArrayList(channelList)
            )
            // The result code is still RESULT_OK, so callers must read this flag to tell the
            // outcome.
            putExtra("key_share_post_success", false)
        }
        activity.setResult(Activity.RESULT_OK, newIntent)
        activity.finish()
    }
}
