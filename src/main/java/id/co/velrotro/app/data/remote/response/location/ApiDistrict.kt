/*
 * Holds a sub-district record linked to its city through subDistrictCityCode, and converts it to
 * District by copying all seven fields in order.
 */
package id.co.velrotro.app.data.remote.response.location

import gh.c_2
import app.location.District

class ApiDistrict(
        @c_2("sub_district_code") val subDistrictCode: Int,
        @c_2("sub_district_name") val subDistrictName: String,
        @c_2("sub_district_postal_codes") val subDistrictPostalCodes: String,
        @c_2("sub_district_city_code") val subDistrictCityCode: Int,
        @c_2("sub_district_geometry") val subDistrictGeometry: String,
        @c_2("sub_district_latitude") val subDistrictLatitude: String,
        @c_2("sub_district_longitude") val subDistrictLongitude: String
) {
    /**
     * The positional arguments must follow District's parameter order; the adjacent geometry,
     * latitude and longitude Strings could be swapped without a compile error.
     */
    fun toDistrict() = District(
            subDistrictCode,
            subDistrictName,
            subDistrictPostalCodes,
            subDistrictCityCode,
            subDistrictGeometry,
            subDistrictLatitude,
            subDistrictLongitude
    )
}
