/*
 * City location record that serves as a VoucherSummary, with the city code as id and the city name
 * as title.
 */
package app.location

import app.voucher.model.VoucherSummary

data class City(
    val cityCode: Int,
    val cityNo: String,
    val cityName: String,
    val cityPostalCodes: String,
    val cityProvinceCode: Int,
    val cityGeometry: String,
    val cityLatitude: String,
    val cityLongitude: String,
) : VoucherSummary {
    override val id: Int
        get() = cityCode

    override val title: String
        get() = cityName
}
