package app.oa.profile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import profile.OfficialAccountProfile

/** Reports a tap on the account's phone number; the link itself opens the dialer. */
class PhoneClickListener(private val fragment: OfficialAccountProfileFragment) : () -> Unit {
    override fun invoke() =
        fragment.tracker.eventTracker.track("Profile_Main_clickPhone", mapOf("is_official_account" to true))
}

/** Reports a tap on the account's web site; the link itself opens it. */
class LinkClickListener(private val fragment: OfficialAccountProfileFragment) : () -> Unit {
    override fun invoke() =
        fragment.tracker.eventTracker.track("Profile_Main_clickLink", mapOf("is_official_account" to true))
}

/** Opens a map app at the account's address (the row shows only when the location is known). */
class AddressClickListener(
    private val fragment: OfficialAccountProfileFragment,
    private val profile: OfficialAccountProfile,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val (lat, lng) = profile.location ?: return
        val uri = Uri.parse("geo:$lat,$lng?q=$lat,$lng(${Uri.encode(profile.address)})")
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            fragment.showToast(profile.address)
        }
    }
}
