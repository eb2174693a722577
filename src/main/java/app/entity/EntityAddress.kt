/*
 * Stores one saved user address with province, city and sub-district codes and names, a postal
 * code, a sort position and a default flag. toEntity copies each field one to one into an
 * AddressProfile, so a field added to either type also has to be added to that mapping.
 */
package app.entity

import app.location.AddressProfile

data class EntityAddress(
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
) {
    fun toEntity(): AddressProfile {
        return AddressProfile(
            id = this.id,
            userId = this.userId,
            provinceCode = this.provinceCode,
            provinceName = this.provinceName,
            cityCode = this.cityCode,
            cityName = this.cityName,
            subDistrictCode = this.subDistrictCode,
            subDistrictName = this.subDistrictName,
            postalCode = this.postalCode,
            address = this.address,
            sort = this.sort,
            isDefault = this.isDefault
        )
    }
}
