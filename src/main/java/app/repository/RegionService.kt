/*
 * Declares address and region look-ups. Stored addresses can be observed, loaded, added, edited or
 * saved, and province, city, district and religion lists can be fetched.
 */
package app.repository

import app.location.AddressProfile
import io.reactivex.Flowable

/** The user's addresses and the region lists they are picked from. */
interface RegionService {
    fun observeAddresses(): Flowable<*>
    fun loadAddresses(): rv.w_2<*>
    /**
     * Takes the same fields as addAddress, all nullable, plus a required addressId.
     */
    fun editAddress(username: String?, provinceId: Int?, cityName: String?, postalCode: Int?, districtId: Int?, subDistrictId: Int?, addressId: Int): mv.o_2
    fun fetchAddressList(): rv.w_2<List<AddressProfile>>
    fun addAddress(fullName: String?, provinceId: Int?, cityName: String?, postalCode: Int?, districtId: Int?, subDistrictId: Int?): mv.o_2
    fun saveAddresses(addresses: List<AddressProfile>): mv.o_2
    fun fetchCities(provinceId: Int?): rv.w_2<*>
    fun fetchDistricts(cityId: Int?): rv.w_2<*>
    fun fetchProvinces(): rv.w_2<*>
    fun fetchReligions(): rv.w_2<*>
}
