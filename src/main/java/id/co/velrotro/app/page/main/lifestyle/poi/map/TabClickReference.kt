/*
 * Handles a category tab tap on the map screen. It updates the explore label, and also the toolbar
 * title when the sheet is fully expanded. It then moves the pager and the tab list to the tapped
 * filter, stores the filter's ids on the view model and reruns the area search. For All, the label
 * falls back to the view model's location name and the search gets a null id.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

import com.google.android.material.bottomsheet.BottomSheetBehavior
import id.co.velrotro.app.R

class TabClickReference(private val receiver: PoiMapActivity) : ((CategoryFilter) -> Unit) {
    override fun invoke(it: CategoryFilter) {
        val category = (it as? CategoryFilter.Category)?.livingCircleCategory
        receiver.binding.exploreText.text = "${receiver.getString(R.string.Btn_ExploreJakarta_Explore)} ${category?.name ?: receiver.mainViewModel.locationName.value}"

        if (receiver.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            receiver.binding.toolbar.title = "${receiver.getString(R.string.Btn_ExploreJakarta_Explore)} ${category?.name ?: receiver.mainViewModel.locationName.value}"
        }

        // indexOf relies on the filter's equality; a filter not found in the pager list gives -1.
        val newIndex = receiver.poiPagerAdapter.items.indexOf(it)
        receiver.binding.categoryTabs.viewPager.setCurrentItem(newIndex)
        receiver.binding.categoryTabs.tabList.smoothScrollToPosition(newIndex)
        if (it is CategoryFilter.All) {
            receiver.mainViewModel.categoryIds = it.categoryIdList
        } else if (it is CategoryFilter.Category) {
            receiver.mainViewModel.categoryIds = listOf(it.livingCircleCategory.id)
        }

        receiver.searchThisArea(category?.id)
    }
}
