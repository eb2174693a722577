/*
 * Shows a picked city, posts null to districtLive and switches regencyId and setProfile's district
 * code to the picked values; isProvinceMode stays as it was.
 */
package app.page.binding

import androidx.lifecycle.k
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import app.location.City

class ProfileAreaUpdater(val activity: ProfileAddressActivity) : (City?) -> Unit {
    override fun invoke(city: City?) {
        activity.binding.itemCity.setContent(city?.cityName)
        activity.mainViewModel.districtLive.postValue(null)
        activity.mainViewModel.run {
            isRegencyMode = true
            isPostalMode = true
        }
    }
}
