/*
 * Returns the received post id to the caller under key_post_id with RESULT_OK and closes the
 * screen, for any value, -1 included.
 */
package app.lifestyle.wiring

import android.app.Activity
import android.content.Intent
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

internal class PostIdResultObserver(
    private val activity: EditLifeStylePostActivity
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val intent = Intent()
        intent.putExtra("key_post_id", value)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
