/*
 * On a click, asks the view model to add the shown user as a contact, then logs the add click with
 * whether the account is official.
 */
package app.profile

import android.view.View
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import kotlin.jvm.internal.Lambda

class AddClickHandler(
    val activity: ContactInfoV2Activity
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        val viewModel = activity.getMainViewModel()
        // Throws when the user id is unset.
        viewModel.addContact(viewModel.userIdLiveData.value!!)

        // Logging follows the add call, so no event is recorded when the user id is missing.
        val profileTracker = viewModel.profileEventV2
        profileTracker.eventTracker.track("Profile_Main_clickAdd", mapOf("is_official_account" to profileTracker.isOfficialAccount))
    }
}
