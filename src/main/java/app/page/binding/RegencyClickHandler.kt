/*
 * Opens district selection for regencyId once both the province and city items show text;
 * otherwise it focuses whichever of them is empty and shows a toast.
 */
package app.page.binding

import android.view.View
import android.widget.Toast
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import id.co.velrotro.app.page.main.setting.address.area.AreaMode
import id.co.velrotro.app.page.main.setting.address.area.AreaSelectActivity

class RegencyClickHandler(val activity: ProfileAddressActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.binding.editZipCode.clearFocus()
        activity.binding.editAddress.clearFocus()
        // Example: a filled province and an empty city give city focus true and province focus
        // false, then the toast.
        activity.binding.itemCity.setFocus(activity.binding.itemCity.contentString.isEmpty())
        activity.binding.itemProvince.setFocus(activity.binding.itemProvince.contentString.isEmpty())
        if (activity.binding.itemCity.contentString.isNotEmpty() && activity.binding.itemProvince.contentString.isNotEmpty())
            // regencyId must be non-null here, or the !! throws.
            AreaSelectActivity.AreaSelectNavigator.start(activity, AreaMode.DistrictMode(activity.mainViewModel.regencyId!!))
        else Toast.makeText(activity, R.string.Alert_EnterRegency, Toast.LENGTH_SHORT).show()
    }
}
