package app.lifestyle.explore

import app.lifestyle.LifeStyleExploreCategory

/**
 * Being a data class, equality compares the wrapped category, which TabClickAdapter's indexOf
 * relies on.
 */
data class VoLifestyleExploreCategory(
    val lifeStyleExploreCategory: LifeStyleExploreCategory,
) {
    /** The wrapped category, under the name the tabs and pages read. */
    val category get() = lifeStyleExploreCategory
}
