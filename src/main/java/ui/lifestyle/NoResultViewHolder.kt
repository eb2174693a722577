/*
 * Holds a static text row; bind leaves it unchanged, so all of its content comes from its layout.
 */
package ui.lifestyle

import app.binding.SingleTextBinding
import app.chat2.SearchResult

class NoResultViewHolder(
    binding: SingleTextBinding
) : PoiBaseViewHolder(binding.root) {
    override fun bind(item: SearchResult) {
        // nothing to do
    }
}
