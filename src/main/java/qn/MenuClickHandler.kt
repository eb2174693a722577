/*
 * Opens the options sheet from the profile menu, offering actions based on the profile's blocked
 * flag and its contact's approval state.
 */
package qn

import android.view.View
import id.co.velrotro.app.page.contact.official.OfficialAccountProfileActivity
import app.profile.BlockUserDialog
import app.profile.ProfileBottomSheetOptions
import app.chat2.ContactInfoResult

class MenuClickHandler(
    private val activity: OfficialAccountProfileActivity,
    private val profile: ContactInfoResult,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Example: a blocked profile with an unapproved contact allows unblock but not block. A
        // null contact turns off both unblock and delete, while block still depends only on
        // isBlocked.
        BlockUserDialog.show(
            activity,
            ProfileBottomSheetOptions(
                allowBlock = profile.isBlocked.not(),
                allowUnblock = profile.isBlocked && profile.contact?.isNotApproved() == true,
                showInfo = true,
                allowDelete = profile.contact?.isApproved() == true,
            ),
        )
    }
}
