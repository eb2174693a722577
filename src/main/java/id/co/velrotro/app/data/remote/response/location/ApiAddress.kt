/*
 * Holds an address with both region codes and region names, and turns it into an AddressProfile by
 * copying every field in declaration order.
 */
package id.co.velrotro.app.data.remote.response.location

import gh.c_2
import app.location.AddressProfile

class ApiAddress(
        @c_2("id") val id: Int,
        @c_2("user_id") val userId: Int,
        @c_2("province_code") val provinceCode: Int,
        @c_2("province_name") val provinceName: String,
        @c_2("city_code") val cityCode: Int,
        @c_2("city_name") val cityName: String,
        @c_2("sub_district_code") val subDistrictCode: Int,
        @c_2("sub_district_name") val subDistrictName: String,
        @c_2("postal_code") val postalCode: String,
        @c_2("address") val address: String,
        @c_2("sort") val sort: Int,
        @c_2("is_default") val isDefault: Boolean
) {
    /**
     * The arguments are positional, so their order must match AddressProfile's parameters; many of
     * them are Int or String, so a reorder would still compile but swap values such as
     * provinceCode and cityCode.
     */
    fun toAddress() = AddressProfile(
            id,
            userId,
            provinceCode,
            provinceName,
            cityCode,
            cityName,
            subDistrictCode,
            subDistrictName,
            postalCode,
            address,
            sort,
            isDefault,
    )
}
