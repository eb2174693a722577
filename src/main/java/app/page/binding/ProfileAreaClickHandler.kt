/*
 * Click handler that drops focus from both text fields and from the province and city items, then
 * opens area selection at the province level.
 */
package app.page.binding

import android.view.View
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import id.co.velrotro.app.page.main.setting.address.area.AreaMode
import id.co.velrotro.app.page.main.setting.address.area.AreaSelectActivity

class ProfileAreaClickHandler(val activity: ProfileAddressActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.binding.editZipCode.clearFocus()
        activity.binding.editAddress.clearFocus()
        activity.binding.itemProvince.setFocus(false)
        activity.binding.itemCity.setFocus(false)
        // The district item's focus is left as it was.
        AreaSelectActivity.AreaSelectNavigator.start(activity, AreaMode.ProvinceMode)
    }
}
