package app.location

import java.io.Serializable

/**
 * One of the user's saved addresses, with the codes and names of its province, city and
 * sub-district; isDefault marks the address used first.
 */
data class AddressProfile(
    val id: Int,
    val userId: Int,
    val provinceCode: Int,
    val provinceName: String,
    val cityCode: Int,
    val cityName: String,
    val subDistrictCode: Int,
    val subDistrictName: String,
    val postalCode: String,
    val address: String,
    val sort: Int,
    val isDefault: Boolean
) : Serializable
