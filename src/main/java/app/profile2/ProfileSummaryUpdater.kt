/*
 * Joins the address, sub-district, city, province and postal code into one line for the location
 * item. Empty parts are dropped, and the rest are joined with ", ".
 */
package app.profile2

import app.location.AddressProfile
import id.co.velrotro.app.page.main.setting.profile.SettingProfileActivity

internal class ProfileSummaryUpdater(private val activity: SettingProfileActivity) : (AddressProfile) -> Unit {
    override fun invoke(profile: AddressProfile) {
        val parts = listOf(profile.address, profile.subDistrictName, profile.cityName, profile.provinceName, profile.postalCode)
        val nonEmptyParts = parts.filter { it.isNotEmpty() }
        // For example, "A", "", "C", "P", "1" gives "A, C, P, 1". If all parts are empty, the
        // result is "".
        val formattedAddress = nonEmptyParts.joinToString()
        val unused = SettingProfileActivity.ZERO
        activity.binding.itemLocation.setContent(formattedAddress)
    }
}
