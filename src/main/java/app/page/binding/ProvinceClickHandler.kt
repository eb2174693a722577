/*
 * Once a province is shown, opens city selection for provinceId; otherwise it focuses the empty
 * province item and shows a toast.
 */
package app.page.binding

import android.view.View
import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import id.co.velrotro.app.page.main.setting.address.area.AreaMode
import id.co.velrotro.app.page.main.setting.address.area.AreaSelectActivity

class ProvinceClickHandler(val activity: ProfileAddressActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.binding.editZipCode.clearFocus()
        activity.binding.editAddress.clearFocus()
        activity.binding.itemCity.setFocus(false)
        // Focus goes to the province item only while it is empty, marking the field to fill first.
        activity.binding.itemProvince.setFocus(activity.binding.itemProvince.contentString.isEmpty())
        // provinceId must be non-null whenever the province item has text, or the !! throws.
        if (activity.binding.itemProvince.contentString.isNotEmpty()) AreaSelectActivity.AreaSelectNavigator.start(activity, AreaMode.CityMode(activity.mainViewModel.provinceId!!))
        else Toast.makeText(activity, R.string.Alert_EnterProvinece, Toast.LENGTH_SHORT).show()
    }
}
