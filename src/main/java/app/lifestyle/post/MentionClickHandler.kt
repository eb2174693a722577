/*
 * Opens SelectMentionActivity for a result with 2001, passing a copy of the contacts already held
 * by activity.hashtagAdapter as the key_contact extra.
 */
package app.lifestyle.post

import android.content.Intent
import android.view.View
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionActivity

import java.util.ArrayList

class MentionClickHandler(private val activity: AddLifeStylePostActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // The contacts are copied into a java.util.ArrayList, which is Serializable, so putExtra
        // takes it.
        val mentionedUsers = ArrayList(activity.hashtagAdapter.getContacts())
        val intent = Intent(activity, SelectMentionActivity::class.java).apply {
            putExtra("key_contact", mentionedUsers)
        }
        activity.startActivityForResult(intent, 2001)
    }
}
