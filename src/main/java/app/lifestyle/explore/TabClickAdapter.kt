package app.lifestyle.explore

class TabClickAdapter(
    private val receiver: LifestyleExploreFragment,
) : (VoLifestyleExploreCategory) -> Unit {
    override fun invoke(category: VoLifestyleExploreCategory) {
        // indexOf uses data-class equality on the wrapped category and gives -1 when it is absent.
        val notifyIndex = receiver.getCategoryAdapter().items.indexOf(category)
        receiver.binding.pager.currentItem = notifyIndex
        receiver.binding.recyclerView.smoothScrollToPosition(notifyIndex)
        // Expanded and collapsed selections log different events, and only the expanded case
        // closes the popup.
        if (receiver.getExploreViewModel().isExpanded) {
            receiver.analytics.value.logger.logEventWithParams(
                "Lifestyle_ExploreGrid_clickExpandCategory",
                mapOf("category" to category.lifeStyleExploreCategory.name),
            )
            receiver.hideCategoryPopup()
        } else {
            receiver.analytics.value.logger.logEventWithParams(
                "Lifestyle_ExploreGrid_clickCategory",
                mapOf("category" to category.lifeStyleExploreCategory.name),
            )
        }
    }
}
