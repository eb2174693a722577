package app.location

/** One postal address of the user, as the server lists it and the address table keeps it. */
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
    val isDefault: Boolean,
)
