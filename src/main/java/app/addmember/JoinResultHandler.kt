/*
 * Closes the screen with RESULT_OK; the received Boolean is ignored, so true and false both finish
 * it.
 */
package app.addmember

import android.app.Activity
import id.co.velrotro.app.page.group.addmember.AddMemberActivity

class JoinResultHandler(private val activity: AddMemberActivity) : (Boolean) -> Unit {
    override fun invoke(i: Boolean) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
