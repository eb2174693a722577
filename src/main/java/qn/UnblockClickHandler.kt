package qn

import android.view.View
import com.google.android.gms.internal.measurement.v_2
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity

class UnblockClickHandler(
    private val activity: OfficialAccountProfileActivity,
) : (View) -> Unit {
    override fun invoke(view: View) = with(activity) {
        // Logged as soon as unblock is requested, so the event is sent whatever the outcome.
        mainViewModel.unblockContact(profileId)
        val tracker = accountService.value
        val params = v_2.d("is_official_account", tracker.isOfficialAccount)
        tracker.analytics.logEvent("Profile_Main_clickUnblock", params)
    }
}
