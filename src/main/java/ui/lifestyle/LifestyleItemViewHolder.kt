/*
 * Binds a search result row by making its root layout clickable; the item's data is not shown, and
 * each tap calls onClick.
 */
package ui.lifestyle

import android.widget.LinearLayout
import app.binding.OpeningHoursBinding
import app.chat2.SearchResult

class LifestyleItemViewHolder(
    private val binding: OpeningHoursBinding,
    val onClick: () -> Unit,
): PoiBaseViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(item: SearchResult) {
        (binding.root as LinearLayout).setOnClickListener {
            onClick()
        }
    }
}
