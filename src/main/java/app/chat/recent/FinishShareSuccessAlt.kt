package app.chat.recent

import android.app.Activity
import android.content.Intent
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity

/**
 * Success consumer for the share operation in [ShareDataActivity]: reports the shared target ids
 * back to the caller and closes the screen.
 */
class FinishShareSuccessAlt(
    private val activity: ShareDataActivity
) : Function1<List<Int>, Unit> {
    override fun invoke(channelList: List<Int>) {
        val mem = Intent().apply {
            // Same keys as FinishShareSuccess; the ArrayList copy is needed because the extra
            // takes no plain List.
            putIntegerArrayListExtra(
                "key_post_channel_list",
                ArrayList(channelList)
            )
            putExtra("key_share_post_success", true)
        }
        // setResult must come before finish, or the caller gets no result.
        activity.setResult(Activity.RESULT_OK, mem)
        activity.finish()
    }
}
