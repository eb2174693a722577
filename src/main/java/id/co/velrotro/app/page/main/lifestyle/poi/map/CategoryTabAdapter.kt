/*
 * Shows the category filters as a row of tabs and reports a tap through onTabClick. Selection is
 * driven by selectedIndex: callers set it and then call refreshSelection to redraw. submitList
 * replaces the whole list and rebinds every row.
 */
package id.co.velrotro.app.page.main.lifestyle.poi.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R
import id.co.velrotro.app.databinding.ItemLivingCircleCategoryTabBinding

class CategoryTabAdapter(
    val onTabClick: (CategoryFilter) -> Unit
) : RecyclerView.Adapter<CategoryTabAdapter.TabViewHolder>() {

    val items = arrayListOf<CategoryFilter>()
    /**
     * Compared with livingCircleCategory.id, so it holds a category id, not a list position; -1
     * marks the All tab. Example: 7 selects the tab of category 7, wherever that tab sits in the
     * list.
     */
    var selectedIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        return TabViewHolder(ItemLivingCircleCategoryTabBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding.label) {
            isSelected = when (item) {
                is CategoryFilter.All -> {
                    selectedIndex == -1
                }
                is CategoryFilter.Category -> {
                    selectedIndex != -1 && selectedIndex == item.livingCircleCategory.id
                }
            }

            text = when (item) {
                is CategoryFilter.All -> {
                    holder.binding.root.context.getString(R.string.String_Explore_All)
                }
                is CategoryFilter.Category -> {
                    item.livingCircleCategory.name
                }
            }

            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            setOnClickListener {
                onTabClick(item)
            }
        }
    }

    /** Shows [filters] as the tabs, in order. */
    fun submitList(filters: List<CategoryFilter>) {
        items.clear()
        items.addAll(filters)
        notifyDataSetChanged()
    }

    inner class TabViewHolder(val binding: ItemLivingCircleCategoryTabBinding) : RecyclerView.ViewHolder(binding.root)

    /** Redraws the tabs, so the selected one shows as selected. */
    fun refreshSelection() = notifyDataSetChanged()
}
