/*
 * Wraps each kind of POI detail row in a sealed hierarchy, each subtype holding one source object
 * and exposing a text key that the adapter's diff uses, with the subtype, to match rows.
 */
package poidetail

import app.lifestyle.PoiDetail
import app.lifestyle.PoiDetail.AddressInfo
import app.lifestyle.PoiDetail.PoiCategories

sealed class PoiDetailInfoItem {
    /**
     * Optional, PriceRange and OpenHour all key on attributeKey.
     */
    abstract val text: String
    data class Address(val item: AddressInfo) : PoiDetailInfoItem() {
        override val text: String
            get() = item.address
    }

    data class Category(val item: PoiCategories) : PoiDetailInfoItem() {
        override val text: String
            get() = item.name
    }

    data class Optional(val item: PoiDetail.Optional) : PoiDetailInfoItem() {
        override val text: String
            get() = item.attributeKey
    }

    data class PriceRange(val item: PoiDetail.Optional) : PoiDetailInfoItem() {
        override val text: String
            get() = item.attributeKey
    }

    data class OpenHour(val item: PoiDetail.Optional) : PoiDetailInfoItem() {
        override val text: String
            get() = item.attributeKey
    }
}
