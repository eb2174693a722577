/*
 * Holds an address record that has only numeric province, city and sub-district codes and no
 * region names, plus created_at and updated_at strings; unlike ApiAddress it offers no conversion.
 */
package id.co.velrotro.app.data.remote.response.location

import gh.c_2

class ApiAddAddress(
        @c_2("id") val id: Int,
        @c_2("user_id") val userId: Int,
        @c_2("province_code") val provinceCode: Int,
        @c_2("city_code") val cityCode: Int,
        @c_2("sub_district_code") val subDistrictCode: Int,
        @c_2("postal_code") val postalCode: String,
        @c_2("address") val address: String,
        @c_2("sort") val sort: Int,
        @c_2("is_default") val isDefault: Boolean,
        @c_2("created_at") val createdAt: String,
        @c_2("updated_at") val updatedAt: String
)
