/*
 * Shows explore categories as a row of tabs and keeps a single selected id. Taps are reported
 * through onTabClick. setItems replaces the whole list, and each rebind redraws every tab's
 * selected state.
 */
package app.lifestyle.explore

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.databinding.ItemLifestyleCategoryTabBinding

@SuppressLint("NotifyDataSetChanged")
class LifestyleTabAdapter(
	private val onTabClick: (VoLifestyleExploreCategory) -> Unit
) : RecyclerView.Adapter<LifestyleTabAdapter.TabViewHolder>() {

	internal val items = mutableListOf<VoLifestyleExploreCategory>()

	var selectedId: Int = -1

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
		val binding = ItemLifestyleCategoryTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return TabViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return items.size
	}

	fun setItems(list: List<VoLifestyleExploreCategory>) {
		val ids = list.map { it.category.id }
		// Keeps the current selection if it is still in the new list. Otherwise it selects the
		// first category, or -1 when the list is empty. For example, selected 5 with new ids [2,
		// 3] becomes 2.
		if (selectedId !in ids) {
			selectedId = ids.firstOrNull() ?: -1
		}
		items.clear()
		items.addAll(list)
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
		val item = items[position]
		with(holder) {
			with(binding) {
				content.isSelected = (selectedId == item.category.id)
				content.text = item.category.name
				// The listener is set again on each bind, so a recycled holder reports the item it
				// shows now and not the one it showed before.
				content.setOnClickListener {
					selectedId = item.category.id
					notifyDataSetChanged()
					onTabClick(item)
				}
			}
		}
	}

	inner class TabViewHolder(val binding: ItemLifestyleCategoryTabBinding) : RecyclerView.ViewHolder(binding.root)

}
