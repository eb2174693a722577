/*
 * Handles a tap on the add button: asks the view model to add the shown profile as a contact, then
 * logs the add click event tagged with the account's official-account flag.
 */
package qn

import android.view.View
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity

class AddContactClickHandler(
    private val activity: OfficialAccountProfileActivity,
) : (View) -> Unit {
    override fun invoke(view: View) = with(activity) {
        mainViewModel.addContact(profileId)
        val tracker = accountService
        val params = mapOf("is_official_account" to tracker.isOfficialAccount)
        tracker.eventTracker.trackEventWithProperties("Profile_Main_clickAdd", params)
    }
}
