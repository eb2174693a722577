/*
 * On a click, starts the profile settings screen from the given activity; the clicked view is
 * ignored.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.view.View
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity
import kotlin.jvm.internal.Lambda

class ProfileSettingsClickHandler(
    val activity: ContactInfoV2Activity
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        val companion = SettingProfileActivity.ZERO
        // The activity serves as the Context both for building the explicit Intent and for
        // starting it.
        val target: Context = activity
        target.startActivity(Intent(target, SettingProfileActivity::class.java))
    }
}
