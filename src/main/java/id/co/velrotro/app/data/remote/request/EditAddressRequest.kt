/*
 * Immutable holder for address edits in which every address part, including sort, may be null;
 * only userId is required.
 */
package id.co.velrotro.app.data.remote.request

import gh.c_2

class EditAddressRequest(
    @field:c_2("address")
    val address: String?,

    @field:c_2("city_code")
    val cityCode: Int?,

    @field:c_2("postal_code")
    val postalCode: String?,

    @field:c_2("province_code")
    val provinceCode: Int?,

    @field:c_2("sort")
    val sort: Int?,

    @field:c_2("sub_district_code")
    val subDistrictCode: Int?,

    @field:c_2("user_id")
    val userId: Int

)
