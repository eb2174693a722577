/*
 * Holds the full detail record of one point of interest as an immutable, serializable data class,
 * with nested types for its address, category and optional attributes. Each property carries a
 * @c_2 annotation with a snake_case key that differs from the Kotlin name at most in case style.
 * The nesting runs from PoiDetail through Optional and OptionValue down to lists of OpeningHour.
 */
package app.lifestyle

import gh.c_2
import java.io.Serializable

/**
 * Only poiCategories is nullable. Every other property, including the optional list, is non-null,
 * and lat and lng are held as Double.
 */
data class PoiDetail(
    @c_2("id")
    val id: Int,
    @c_2("address_info")
    val addressInfo: AddressInfo,
    @c_2("lat")
    val lat: Double,
    @c_2("lng")
    val lng: Double,
    @c_2("name")
    val name: String,
    @c_2("country")
    val country: String,
    @c_2("province_code")
    val provinceCode: Int,
    @c_2("city_code")
    val cityCode: Int,
    @c_2("sub_district_code")
    val subDistrictCode: Int,
    @c_2("postal_code")
    val postalCode: String,
    @c_2("phone")
    val phone: String,
    @c_2("poi_categories")
    val poiCategories: PoiCategories?,
    @c_2("optional")
    val optional: List<Optional>,
    @c_2("opening_status")
    val openingStatus: String,
    @c_2("opening_until_time")
    val openingUntilTime: String,
    @c_2("created_at")
    val createdAt: String,
    @c_2("updated_at")
    val updatedAt: String,
    @c_2("thumbnail_url")
    val thumbnailUrl: String
) : Serializable{
    data class AddressInfo(
        @c_2("address")
        val address: String,
        @c_2("dark_icon_url")
        val darkIconUrl: String,
        @c_2("light_icon_url")
        val lightIconUrl: String
    ) : Serializable

    data class PoiCategories(
        @c_2("name")
        val name: String,
        @c_2("dark_icon_url")
        val darkIconUrl: String,
        @c_2("light_icon_url")
        val lightIconUrl: String
    ) : Serializable

    /**
     * An attribute of the point, whose possible choices are listed in optionValues. Its type is
     * kept as a raw string.
     */
    data class Optional(
        @c_2("attribute_key")
        val attributeKey: String,
        @c_2("name")
        val name: String,
        @c_2("type")
        val type: String,
        @c_2("dark_icon_url")
        val darkIconUrl: String,
        @c_2("light_icon_url")
        val lightIconUrl: String,
        @c_2("option_values")
        val optionValues: List<OptionValue>
    ) : Serializable


    /**
     * One selectable value of an Optional attribute. Its openinghours list maps to the key
     * openinghours, which has no underscore.
     */
    data class OptionValue(
        @c_2("option_id")
        val optionId: Int,
        @c_2("level")
        val level: Int,
        @c_2("value")
        val value: String,
        @c_2("light_icon_url")
        val lightIconUrl: String,
        @c_2("dark_icon_url")
        val darkIconUrl: String,
        @c_2("openinghours")
        val openinghours: List<OpeningHour>
    )
        : Serializable
}
