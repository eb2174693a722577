/*
 * A click handler for a contact's profile button: it calls c2_2.z with the activity and clicked
 * view, records the profile-click tracking event, then starts the official account profile screen
 * for the contact's userId.
 */
package app.contacts

import android.view.View
import app.model.Contact
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import id.co.velrotro.app.page.searchcontact.network.SearchContactNetworkActivity

class OpenProfileAction(
    private val activity: SearchContactNetworkActivity,
    private val contact: Contact
) : (View) -> Unit {
    override fun invoke(it: View) {
        c2_2.z(activity, it)
        activity.dependencyLazy.value.eventTracker
            .trackEvent("Contact_AddFriend_clickOfficialAccountProfileButton")
        OfficialAccountProfileActivity.ProfileNavigator.start(activity, contact.userId)
    }
}
