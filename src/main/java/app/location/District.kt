/*
 * Sub-district location record that serves as a VoucherSummary, with the sub-district code as id
 * and its name as title; it also keeps a city code.
 */
package app.location

import app.voucher.model.VoucherSummary

data class District(
    val subDistrictCode: Int,
    val subDistrictName: String,
    val subDistrictPostalCodes: String,
    val subDistrictCityCode: Int,
    val subDistrictGeometry: String,
    val subDistrictLatitude: String,
    val subDistrictLongitude: String,
) : VoucherSummary {
    override val id: Int
        get() = subDistrictCode

    override val title: String
        get() = subDistrictName
}
