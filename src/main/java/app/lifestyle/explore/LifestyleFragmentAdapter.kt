/*
 * Gives a ViewPager2 one feed fragment per explore category. Pages are keyed by category id, so a
 * page keeps its saved state when the list is reordered. ListDiffCallback compares two category
 * lists by the same id.
 */
package app.lifestyle.explore

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import explore.ExploreItem
import app.lifestyle2.FeedMode
import app.lifestyle2.LifestyleFragment

class LifestyleFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

	val items = ArrayList<VoLifestyleExploreCategory>()

	override fun getItemCount(): Int {
		return items.size
	}

	/**
	 * Must agree with getItemId, because FragmentStateAdapter uses it to decide whether a saved
	 * fragment's id is still in the list. It maps every item each time, so its cost grows with the
	 * list size.
	 */
	override fun containsItem(itemId: Long): Boolean {
		return itemId in items.map { it.lifeStyleExploreCategory.id.toLong() }
	}

	override fun getItemId(position: Int): Long {
		return items.get(position).lifeStyleExploreCategory.id.toLong()
	}

	override fun createFragment(position: Int): Fragment {
		return LifestyleFragment.Factory.newInstance(
			ExploreItem.ExploreCategory(items[position].lifeStyleExploreCategory),
			FeedMode.StandardMode
		)
	}

	class ListDiffCallback(
		private val oldList: ArrayList<VoLifestyleExploreCategory>,
		private val newList: List<VoLifestyleExploreCategory>
	) : DiffUtil.Callback() {

		override fun getOldListSize(): Int {
			return oldList.size
		}

		override fun getNewListSize(): Int {
			return newList.size
		}

		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return oldList[oldItemPosition].lifeStyleExploreCategory.id == newList[newItemPosition].lifeStyleExploreCategory.id
		}

		/**
		 * Contents are judged by id alone. A category whose id stays the same but whose other
		 * fields change is never reported as changed.
		 */
		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return areItemsTheSame(oldItemPosition, newItemPosition)
		}

	}
}
