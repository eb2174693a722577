/*
 * Lists the kinds of explore entries: idle, loading and error states with no data, and entries
 * that carry a category, hashtag, place or user id.
 */
package explore

import app.lifestyle.LifeStyleExploreCategory
import java.io.Serializable

sealed class ExploreItem : Serializable {
    /**
     * The stateless cases are singletons, so checking their type is enough to tell them apart.
     */
    object IdleItem : ExploreItem()
    data class ExploreCategory(val category: LifeStyleExploreCategory) : ExploreItem()
    data class Hashtag(val hashtagId: String, val hashtagName: String) : ExploreItem()
    object LoadingItem : ExploreItem()
    object ErrorItem : ExploreItem()
    data class PoiInfo(val poiId: Int) : ExploreItem()
    data class PoiMap(val poiCategoryIds: List<Int>, val poiCategoryName: String) : ExploreItem()
    data class PoiNearby(val poiId: Int) : ExploreItem()
    data class Profile(val userId: Int) : ExploreItem()
}
