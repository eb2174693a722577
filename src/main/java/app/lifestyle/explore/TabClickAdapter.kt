/*
 * Handles a tap on a category. It finds the category's index in the fragment's adapter, moves the
 * pager there and scrolls the tab strip smoothly to it. It then logs a click event tagged with the
 * category name. When the popup is expanded, it uses the expand-category event and closes the
 * popup.
 */
package app.lifestyle.explore

class TabClickAdapter(
    private val receiver: LifestyleExploreFragment,
) : (VoLifestyleExploreCategory) -> Unit {
    override fun invoke(category: VoLifestyleExploreCategory) {
        // Found by data class equality, so any wrapper of an equal category matches; the result is
        // -1 if the category is absent.
        val notifyIndex = receiver.categoryAdapter.items.indexOf(category)
        receiver.binding.viewPager.currentItem = notifyIndex
        receiver.binding.recyclerViewCategoryTabs.smoothScrollToPosition(notifyIndex)
        if (receiver.getViewModel().isExpanded) {
            receiver.analytics.eventTrackingManager.trackEventWithProperties(
                "Lifestyle_ExploreGrid_clickExpandCategory",
                mapOf("category" to category.lifeStyleExploreCategory.name),
            )
            receiver.hideCategoryPopup()
        } else {
            receiver.analytics.eventTrackingManager.trackEventWithProperties(
                "Lifestyle_ExploreGrid_clickCategory",
                mapOf("category" to category.lifeStyleExploreCategory.name),
            )
        }
    }
}
