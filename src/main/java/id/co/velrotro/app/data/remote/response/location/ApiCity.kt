/*
 * Holds a city record and converts it to City by passing all eight fields through unchanged, in
 * declaration order.
 */
package id.co.velrotro.app.data.remote.response.location

import gh.c_2
import app.location.City

class ApiCity(
        @c_2("city_code") val cityCode: Int,
        @c_2("city_no") val cityNo: String,
        @c_2("city_name") val cityName: String,
        @c_2("city_postal_codes") val cityPostalCodes: String,
        @c_2("city_province_code") val cityProvinceCode: Int,
        @c_2("city_geometry") val cityGeometry: String,
        @c_2("city_latitude") val cityLatitude: String,
        @c_2("city_longitude") val cityLongitude: String
) {
    /**
     * Latitude, longitude, geometry and postal codes stay Strings here and nothing parses them, so
     * City receives them exactly as given.
     */
    fun toCity() = City(
            cityCode,
            cityNo,
            cityName,
            cityPostalCodes,
            cityProvinceCode,
            cityGeometry,
            cityLatitude,
            cityLongitude,
    )
}
