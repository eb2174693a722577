/*
 * Shows a picked district and sets isPostalMode, so setProfile sends that district's
 * subDistrictCode instead of the saved one.
 */
package app.page.binding

import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import app.location.District

class ProfilePostalUpdater(val activity: ProfileAddressActivity) : (District?) -> Unit {
    override fun invoke(district: District?) {
        activity.binding.itemDistrict.setContent(district?.subDistrictName)
        activity.mainViewModel.isPostalMode = true
    }
}
