/*
 * Copies a User's fields into the profile screen: avatar, phone, display name, username, gender
 * and birthday.
 */
package app.profile2

import androidx.compose.ui.platform.r_2
import app.model.User
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class ProfileDataBinder(private val activity: SettingProfileActivity) : (User) -> Unit {
    override fun invoke(user: User) {
        val avatarUrl = user.avatarUrl
        val phone = user.phone
        val nickname = user.nickname
        // A null username is shown as an empty item.
        val username = user.username ?: ""
        activity.loadAvatar(avatarUrl)
        SettingProfileActivity.ZERO
        // Adds a space after "+62", so "+628123" is shown as "+62 8123".
        activity.binding.textPhoneNumber.setText(if (phone.startsWith("+62")) phone.replace("+62", "+62 ") else phone)
        activity.binding.itemDisplayName.setContent(nickname)
        activity.binding.itemUserName.setContent(username)
        activity.updateGenderUi(user.gender)
        val birth = user.birth
        // With no birthday the item stays editable. Once a birthday is set, it is shown formatted,
        // its icon is hidden and clicking it is turned off.
        if (birth?.isNotEmpty() == true) {
            val date = r_2.n(birth, "yyyy-MM-dd", 2)
            activity.binding.itemBirth.setContent(r_2.x(date))
            activity.binding.itemBirth.setIconVisibility(false)
            activity.binding.itemBirth.isClickable = false
        }
    }
}
