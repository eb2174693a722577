/*
 * Shows a fixed row: bind ignores the item and only makes the whole row call onClick when it is
 * tapped.
 */
package ui.lifestyle

import app.binding.OpeningHourBinding
import app.chat2.SearchResult

class CreateNewPoiViewHolder(
    private val binding: OpeningHourBinding,
    val onClick: () -> Unit

) : PoiBaseViewHolder(binding.root) {
    override fun bind(item: SearchResult) {
        binding.root.setOnClickListener {
            onClick()
        }
    }
}
