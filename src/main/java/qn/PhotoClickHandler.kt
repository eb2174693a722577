/*
 * Handles a tap on the avatar: logs the photo click event with the official-account flag, then
 * opens the full avatar viewer for the given URL.
 */
package qn

import android.view.View
import id.co.velrotro.app.page.avatar.AvatarImageActivity
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity

class PhotoClickHandler(
    private val activity: OfficialAccountProfileActivity,
    private val photoUrl: String,
) : (View) -> Unit {
    /**
     * ProfileBinder attaches this handler only when the URL is non-empty.
     */
    override fun invoke(view: View) = with(activity) {
        val tracker = accountService
        val params = mapOf("is_official_account" to tracker.isOfficialAccount)
        tracker.eventTracker.trackEventWithProperties("Profile_Main_clickPhoto", params)
        AvatarImageActivity.start(this, photoUrl)
    }
}
