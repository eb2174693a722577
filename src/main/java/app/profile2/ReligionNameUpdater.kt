/*
 * Shows an ApiError's message in the religion item.
 */
package app.profile2

import app.model.ApiError
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class ReligionNameUpdater(private val activity: SettingProfileActivity) : (ApiError?) -> Unit {
    override fun invoke(apiError: ApiError?) {
        val message = apiError?.message ?: ""
        val unused = SettingProfileActivity.ZERO
        // A null error or an empty message leaves the item as it was.
        if (message.isNotEmpty()) {
            activity.binding.itemReligion.setContent(message)
        }
    }
}
