package app.page.binding

import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import app.location.AddressProfile

class ProfileAddressBinder(val activity: ProfileAddressActivity) : (AddressProfile) -> Unit {
    /**
     * Fills every field from one saved profile. The district field shows subDistrictName, and the
     * area fields get names only, not codes.
     */
    override fun invoke(address: AddressProfile) {
        activity.binding.addressLineInput.setText(address.addressLine)
        activity.binding.addressDetailInput.setText(address.addressDetail)
        activity.binding.provinceField.setContent(address.provinceName)
        activity.binding.regencyField.setContent(address.cityName)
        activity.binding.districtField.setContent(address.subDistrictName)
    }
}
