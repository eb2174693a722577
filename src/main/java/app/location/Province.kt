/*
 * Province location record that serves as a VoucherSummary, with the province code as id and its
 * name as title.
 */
package app.location

import app.voucher.model.VoucherSummary

data class Province(
    val provinceCode: Int,
    val provinceName: String,
    val provincePostalCodes: String,
    val provinceCountryCode: Int,
    val provinceGeometry: String,
    val provinceLatitude: String,
    val provinceLongitude: String,
) : VoucherSummary {
    override val id: Int
        get() = provinceCode

    override val title: String
        get() = provinceName
}
