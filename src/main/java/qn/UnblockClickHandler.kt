package qn

import android.view.View
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity

class UnblockClickHandler(
    private val activity: OfficialAccountProfileActivity,
) : (View) -> Unit {
    override fun invoke(view: View) = with(activity) {
        // Logged as soon as unblock is requested, so the event is sent whatever the outcome.
        mainViewModel.unblockContact(profileId)
        val tracker = accountService
        val params = mapOf("is_official_account" to tracker.isOfficialAccount)
        tracker.eventTracker.trackEventWithProperties("Profile_Main_clickUnblock", params)
    }
}
