/*
 * Supplies one ViewPager2 page per category filter. A Category filter gets a feed page for its
 * single id; the All filter gets one page for its whole id list under the localized "All" label.
 * The public items list is the only data source, so callers fill it and then notify the adapter.
 * Stable ids tie each fragment to its filter, and containsItem recomputes the same ids so
 * FragmentStateAdapter can keep or drop fragments. CategoryDiffCallback compares two filter lists
 * by category id.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import explore.ExploreItem
import id.co.velrotro.app.R
import app.lifestyle2.FeedMode
import app.lifestyle2.LifestyleFragment

class CategoryPagerAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val items = arrayListOf<CategoryFilter>()

    override fun createFragment(position: Int): Fragment {
        return when (val item = getItem(position)) {
            is CategoryFilter.Category -> {
                LifestyleFragment.Factory.newInstance(
                    page = ExploreItem.PoiMap(
                        poiCategoryName = item.livingCircleCategory.name,
                        poiCategoryIds = listOf(item.livingCircleCategory.id)
                    ),
                    oneUiMode = FeedMode.StandardMode
                )
            }
            is CategoryFilter.All -> {
                LifestyleFragment.Factory.newInstance(
                    page = ExploreItem.PoiMap(
                        poiCategoryName = activity.getString(R.string.String_Explore_All),
                        poiCategoryIds = item.categoryIdList
                    ),
                    oneUiMode = FeedMode.StandardMode
                )
            }
            else -> {
                // Reached only when getItem returns null, that is when items is empty.
                throw IllegalStateException()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): CategoryFilter? {
        // An empty list yields null instead of an index error. A non-empty list with an
        // out-of-range position still throws.
        return if (items.isEmpty()) {
            null
        } else {
            items[position]
        }
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return when (item) {
            is CategoryFilter.Category -> {
                item.livingCircleCategory.id.toLong()
            }
            is CategoryFilter.All -> {
                // The id is the sum of the list moved above the Int range, so it never equals any
                // single category id and two pages never share a key.
                allItemId(item)
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return items.map {
            when (it) {
                is CategoryFilter.Category -> {
                    it.livingCircleCategory.id.toLong()
                }
                is CategoryFilter.All -> {
                    allItemId(it)
                }
            }
        }.contains(itemId)
    }

    private fun allItemId(item: CategoryFilter.All): Long {
        // Adds 1 shl 32, which is 4294967296, to the sum of the ids. Example: ids [3, 5, 9] sum to
        // 17, giving 4294967313.
        return item.categoryIdList.sum().toLong() + (1L shl 32)
    }

    class CategoryDiffCallback(
        private val oldList: List<CategoryFilter>,
        private val newList: List<CategoryFilter>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * A filter that is not a Category yields a null id. So two All entries count as the same
         * item, and an All never matches a Category.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = (oldList[oldItemPosition] as? CategoryFilter.Category)?.livingCircleCategory?.id
            val new = (newList[newItemPosition] as? CategoryFilter.Category)?.livingCircleCategory?.id
            return old == new
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents are judged by id alone, so a category whose name changed but whose id
            // stayed the same is not treated as changed.
            return areItemsTheSame(oldItemPosition, newItemPosition)
        }
    }
}
