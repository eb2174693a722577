/*
 * Opens the image chooser on click, without any analytics tracking.
 */
package app.profile2

import android.view.View
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class PhotoPickerClickListener(private val activity: SettingProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.showImageChooser()
    }
}
