/*
 * Copies a saved address into the address screen's two text fields and three area items, replacing
 * whatever they showed before; the district item gets subDistrictName.
 */
package app.page.binding

import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import app.location.AddressProfile

class ProfileAddressBinder(val activity: ProfileAddressActivity) : (AddressProfile) -> Unit {
    override fun invoke(address: AddressProfile) {
        activity.binding.editAddress.setText(address.address)
        activity.binding.editZipCode.setText(address.postalCode)
        activity.binding.itemProvince.setContent(address.provinceName)
        activity.binding.itemCity.setContent(address.cityName)
        activity.binding.itemDistrict.setContent(address.subDistrictName)
    }
}
