/*
 * Holds a province record linked to a country through provinceCountryCode, and converts it to
 * Province by copying all seven fields in order.
 */
package id.co.velrotro.app.data.remote.response.location

import gh.c_2
import app.location.Province

class ApiProvince(
        @c_2("province_code") val provinceCode: Int,
        @c_2("province_name") val provinceName: String,
        @c_2("province_postal_codes") val provincePostalCodes: String,
        @c_2("province_country_code") val provinceCountryCode: Int,
        @c_2("province_geometry") val provinceGeometry: String,
        @c_2("province_latitude") val provinceLatitude: String,
        @c_2("province_longitude") val provinceLongitude: String
) {
    /**
     * No field is parsed or checked, so the coordinates and geometry reach Province as the same
     * Strings.
     */
    fun toProvince() = Province(
            provinceCode,
            provinceName,
            provincePostalCodes,
            provinceCountryCode,
            provinceGeometry,
            provinceLatitude,
            provinceLongitude
    )
}
