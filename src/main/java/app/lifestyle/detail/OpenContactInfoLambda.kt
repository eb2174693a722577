/*
 * Opens the contact info screen from the likes activity for a tapped like, passing that like's
 * user id and phone number along.
 */
package app.lifestyle.detail

import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostViewLikesActivity
import app.view.ViewLifeStyleLike

class OpenContactInfoLambda(private val activity: LifeStylePostViewLikesActivity) : (Any?) -> Unit {
    override fun invoke(p1 : Any?) {
        ContactInfoV2Activity.IntentLauncher.startFromActivity(
            (p1 as ViewLifeStyleLike).userId, activity, p1.phone)
    }
}
