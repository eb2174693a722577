package app.page.binding

import app.action.addToViewModelComposite
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.d
import androidx.lifecycle.b0_2
import app.base.BaseViewModel
import app.chat2.ProfileInteractor
import app.location.AddressProfile
import app.location.City
import app.location.District
import app.location.Province

class ProfileAddressViewModel(val profileUseCase: ProfileInteractor) : BaseViewModel() {

    // Set once the user picks a new area, so the picked value wins over the saved profile
    var isProvinceMode = false
    var isRegencyMode = false
    var isPostalMode = false

    val profileLive = b0_2<AddressProfile>()
    val provinceLive = b0_2<Province>()
    val regencyLive = b0_2<City>()
    val districtLive = b0_2<District>()
    val loadingLive = b0_2<Boolean>()

    /**
     * A picked province wins once isProvinceMode is set. Before that, the saved profile's code is
     * used, and either source may yield null.
     */
    val provinceId: Int?
        get() {
            return when (isProvinceMode) {
                true -> provinceLive.d()?.provinceCode
                else -> profileLive.d()?.provinceCode
            }
        }
    /**
     * isRegencyMode is also set by a new province, so the saved cityCode stops being used after
     * any area pick.
     */
    val regencyId: Int?
        get() {

            return when (isRegencyMode) {
                true -> regencyLive.d()?.cityCode
                else -> profileLive.d()?.cityCode
            }

        }

    /**
     * Saves the address with the picked (or saved) province, city and district; loadingLive then
     * tells the screen it is done.
     */
    fun setProfile(address: String?, zipcode: String?) {
        val profile = profileLive.value ?: return
        val districtCode = if (isPostalMode) districtLive.value?.subDistrictCode else profile.subDistrictCode
        // The repository hands its arguments to the request in its field order: address, city,
        // postal code, province, sort, district.
        profileUseCase.profileRepository.editAddress(address, regencyId, zipcode, provinceId, profile.sort, districtCode, profile.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe({ loadingLive.value = true }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }
}
