/*
 * Holds address text, region codes and a sort value; only userId is non-null, and every other
 * field may be null.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class AddAddressRequest (
    @c_2 ("address")
    val address: String?,
    @c_2 ("city_code")
    val cityCode: Int?,
    @c_2 ("postal_code")
    val postalCode: String?,
    @c_2 ("province_code")
    val provinceCode: Int?,
    @c_2 ("sort")
    val sort: Int?,
    @c_2("sub_district_code")
    val subDistrictCode: Int?,
    @c_2 ("user_id")
    val userId: Int
)
