/*
 * Opens the contact info screen for a tapped mention, passing its userId and phone and starting
 * from the mention list activity.
 */
package app.mention2

import app.lifestyle.Mention
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.main.lifestyle.mention.MentionListActivity

class MentionContactClick(private val activity: MentionListActivity) : (Mention) -> Unit {
    override fun invoke(mention: Mention) {
        ContactInfoV2Activity.IntentLauncher
            .startFromActivity(mention.userId, activity, mention.phone)
    }
}
