package qn

import android.view.View
import com.google.android.gms.internal.measurement.v_2
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity

class AddContactClickHandler(
    private val activity: OfficialAccountProfileActivity,
) : (View) -> Unit {
    override fun invoke(view: View) = with(activity) {
        // Logged right after the request is issued, not after it completes, so failed adds are
        // counted too.
        mainViewModel.addToContacts(profileId)
        val tracker = accountService.value
        val params = v_2.d("is_official_account", tracker.isOfficialAccount)
        tracker.analytics.logEvent("Profile_Main_clickAdd", params)
    }
}
