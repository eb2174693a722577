/*
 * Finishes ForwardMessageActivity with RESULT_CANCELED and key_show_information set to 1220,
 * whatever Boolean it receives.
 */
package app.contact.list

import android.app.Activity
import android.content.Intent
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity

internal class ForwardCancelHandler(private val activity: ForwardMessageActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val intent = Intent().putExtra("key_show_information", 1220)
        activity.setResult(Activity.RESULT_CANCELED, intent)
        activity.finish()
    }
}
