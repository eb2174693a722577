/*
 * Compares search results only by equality, for both the identity check and the content check.
 */
package ui.lifestyle

import androidx.recyclerview.widget.DiffUtil
import app.chat2.SearchResult

class PoiDiffCallback : DiffUtil.ItemCallback<SearchResult>() {
    /**
     * Because identity also uses equals, an item whose content changes is treated as a removal
     * plus an insertion, not as an update.
     */
    override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
        return oldItem == newItem
    }
}
