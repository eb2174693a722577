/*
 * Wraps the passed user id in an Intent extra "add_friend_user_id" and sets it as the activity's
 * RESULT_OK result. A null or non-Int argument makes the cast throw.
 */
package app.profile

import android.app.Activity
import android.content.Intent
import id.co.velrotro.app.page.contact.ContactInfoV2Activity

class AddFriendResultSetter(
    private val activity: ContactInfoV2Activity
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val userId = value as Int
        val i = Intent().apply {
            putExtra("add_friend_user_id", userId)
        }

        activity.setResult(Activity.RESULT_OK, i)
    }
}
