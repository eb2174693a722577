/*
 * Returns the chosen contact to the caller as a RESULT_OK intent under "key_contact_data", setting
 * the result before finish() closes the activity.
 */
package sharecontact

import android.app.Activity
import android.content.Intent
import id.co.velrotro.app.page.sharecontact.ShareContactActivity
import app.model.Contact

class ContactSelectHandler(private val activity: ShareContactActivity) : (Contact) -> Unit {

    override fun invoke(contact: Contact) {
        Intent().apply {
            putExtra("key_contact_data", contact)
            activity.setResult(Activity.RESULT_OK, this)
        }
        activity.finish()
    }
}
