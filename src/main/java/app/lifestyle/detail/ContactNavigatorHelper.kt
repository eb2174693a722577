/*
 * Launches the contact info screen for a consumed mention, with the mention's userId and phone,
 * started from the post detail activity.
 */
package app.lifestyle.detail

import app.lifestyle.Mention
import app.listener.ItemConsumer
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity

class ContactNavigatorHelper(private val activity: LifeStylePostDetailActivity) :
    ItemConsumer<Mention> {
    override fun accept(item: Mention) {
        ContactInfoV2Activity.IntentLauncher.startFromActivity(
            item.userId,
            activity,
            item.phone
        )
    }
}
