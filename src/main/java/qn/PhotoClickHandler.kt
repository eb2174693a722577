package qn

import android.view.View
import com.google.android.gms.internal.measurement.v_2
import id.co.velrotro.app.page.avatar.AvatarImageActivity
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity

/**
 * Built by ProfileBinder only for a non-empty avatar URL, so photoUrl is never empty here.
 */
class PhotoClickHandler(
    private val activity: OfficialAccountProfileActivity,
    private val photoUrl: String,
) : (View) -> Unit {
    override fun invoke(view: View) = with(activity) {
        val tracker = accountService.value
        // Every profile click event carries the same is_official_account parameter.
        val params = v_2.d("is_official_account", tracker.isOfficialAccount)
        tracker.analytics.logEvent("Profile_Main_clickPhoto", params)
        AvatarImageActivity.Navigator.start(this, photoUrl)
    }
}
