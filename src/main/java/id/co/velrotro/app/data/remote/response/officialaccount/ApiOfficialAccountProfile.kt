package id.co.velrotro.app.data.remote.response.officialaccount

import gh.c_2
import app.lifestyle.OpeningHour

/**
 * Only userId, velrotroId and nickname are non-null. lat and lng are Doubles here, unlike the
 * String coordinates in the location responses.
 */
data class ApiOfficialAccountProfile(
    @c_2("user_id") val userId: Int,
    @c_2("velrotro_id") val velrotroId: String,
    @c_2("nickname") val nickname: String,
    @c_2("avatar_url") val avatarUrl: String?,
    @c_2("cover_url") val coverUrl: String?,
    @c_2("intro") val intro: String?,
    @c_2("opening_hours") val openingHours: List<OpeningHour>?,
    @c_2("phone") val phone: String?,
    @c_2("website_url") val websiteUrl: String?,
    @c_2("postal_code") val postalCode: String?,
    @c_2("province_name") val provinceName: String?,
    @c_2("sub_district_name") val subDistrictName: String?,
    @c_2("city_name") val cityName: String?,
    @c_2("address") val address: String?,
    @c_2("lat") val lat: Double?,
    @c_2("lng") val lng: Double?,
)
