/*
 * On a click, asks the view model to unblock the shown user, then logs the unblock click with
 * whether the account is official.
 */
package app.profile

import android.view.View
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import kotlin.jvm.internal.Lambda

class UnblockClickHandler(
    val activity: ContactInfoV2Activity
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        val viewModel = activity.getMainViewModel()
        // Throws when the user id is unset.
        viewModel.unblockContact(viewModel.userIdLiveData.value!!)

        // Logging comes after the unblock call, so nothing is logged when the user id is unset.
        val profileTracker = viewModel.profileEventV2
        profileTracker.eventTracker.track("Profile_Main_clickUnblock", mapOf("is_official_account" to profileTracker.isOfficialAccount))
    }
}
