package app.chat.recent

import android.app.Activity
import android.content.Intent
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity

/**
 * Success consumer for the share operation in [ShareDataActivity]: reports the shared target ids
 * back to the caller and closes the screen.
 */
class FinishShareSuccess(
    private val activity: ShareDataActivity
) : Function1<List<Int>, Unit> {
    override fun invoke(channelList: List<Int>) {
        val returnIntent = Intent().apply {
            // The copy is needed because the extra takes an ArrayList, not a List.
            putIntegerArrayListExtra(
                "key_post_channel_list",
                ArrayList(channelList)
            )
            putExtra("key_share_post_success", true)
        }
        // setResult must come before finish, or the caller gets no result.
        activity.setResult(Activity.RESULT_OK, returnIntent)
        activity.finish()
    }
}
