/*
 * Opens ProfileAddressActivity when the address item is clicked. It passes no extras, so the
 * address screen gets nothing from this one.
 */
package app.profile2

import android.view.View
import navigation.ActivityLauncher
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class AddressClickListener(private val activity: SettingProfileActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        ActivityLauncher.launch(activity, ProfileAddressActivity::class.java)
    }
}
