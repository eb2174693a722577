/*
 * Opens the mention picker with a copy of the currently chosen contacts; its answer comes back to
 * the activity's onActivityResult under request code 2001.
 */
package app.lifestyle.wiring

import android.content.Intent
import android.view.View
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionActivity

internal class MentionClickLambda(private val activity: EditLifeStylePostActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val contacts = ArrayList(activity.mentionAdapter.contacts)
        val intent = Intent(activity, SelectMentionActivity::class.java)
        intent.putExtra("key_contact", contacts)
        activity.startActivityForResult(intent, 2001)
    }
}
