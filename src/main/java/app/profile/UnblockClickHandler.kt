package app.profile

import android.view.View
import app.analytics2.ProfileTracker
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import kotlin.jvm.internal.Lambda

class UnblockClickHandler(
    val activity: ContactInfoV2Activity
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        val target = activity
        // Throws when the user id is unset or not numeric. The cast below throws if the store
        // holds another type.
        target.getMainViewModel().unblockContact(target.getMainViewModel().getUserIdLiveData().value!!.toInt())

        val profileTracker = target.preferenceStore.value as ProfileTracker
        profileTracker.eventTracker.logEventWithParams("Profile_Main_clickUnblock", com.google.android.gms.internal.measurement.v_2.d("is_official_account", profileTracker.getIsOfficialAccount()))
    }
}
