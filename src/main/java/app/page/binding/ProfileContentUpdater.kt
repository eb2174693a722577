/*
 * Shows a picked province and posts null to the city and district values, because those may belong
 * to the old province.
 */
package app.page.binding

import androidx.lifecycle.k
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import app.location.Province

class ProfileContentUpdater(val activity: ProfileAddressActivity) : (Province?) -> Unit {
    override fun invoke(province: Province?) {
        activity.binding.itemProvince.setContent(province?.provinceName)
        activity.mainViewModel.regencyLive.postValue(null)
        activity.mainViewModel.districtLive.postValue(null)
        // All three modes turn on, so both ids and the district code stop coming from the saved
        // profile.
        activity.mainViewModel.run {
            isProvinceMode = true
            isRegencyMode = true
            isPostalMode = true
        }
    }
}
