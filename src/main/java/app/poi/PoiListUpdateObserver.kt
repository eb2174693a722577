/*
 * Applies a new category list to the map screen's tab and pager adapters. The tab adapter's
 * selection falls back to -1 if it is no longer present. Its items are then replaced and the
 * selection refreshed. The pager adapter receives a DiffUtil diff against its old items.
 */
package app.poi

import id.co.velrotro.app.page.main.lifestyle.poi.map.CategoryFilter
import id.co.velrotro.app.page.main.lifestyle.poi.map.CategoryPagerAdapter
import id.co.velrotro.app.page.main.lifestyle.poi.map.CategoryTabAdapter
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import androidx.recyclerview.widget.DiffUtil

class PoiListUpdateObserver(private val activity: PoiMapActivity) : (List<CategoryFilter>) -> Unit {
    override fun invoke(list: List<CategoryFilter>) {
        with(activity) {
            val tabAdapter = poiListAdapter
            // All maps to -1 and each Category to its id, so selectedIndex holds an id, not a
            // position; a selected id 7 missing from the new list becomes -1.
            if (tabAdapter.selectedIndex !in list.map {
                    when (it) {
                        is CategoryFilter.All -> -1
                        is CategoryFilter.Category -> it.livingCircleCategory.id
                    }
                }
            ) {
                tabAdapter.selectedIndex = -1
            }
            val oldItems = tabAdapter.items
            oldItems.clear()
            oldItems.addAll(list)
            tabAdapter.refreshSelection()

            val pagerAdapter = poiPagerAdapter
            // The diff is computed before pagerAdapter.items is cleared, because calculateDiff
            // reads the old list while it runs.
            val diffResult = DiffUtil.calculateDiff(
                CategoryPagerAdapter.CategoryDiffCallback(
                    pagerAdapter.items,
                    list,
                )
            )
            pagerAdapter.items.clear()
            pagerAdapter.items.addAll(list)
            diffResult.dispatchUpdatesTo(pagerAdapter)
        }
    }
}
