/*
 * Binds a row for one found place, showing its address and name and routing taps by the kind of
 * result.
 */
package ui.lifestyle

import android.widget.LinearLayout
import android.widget.TextView
import app.binding.MultiLayoutBinding
import id.co.velrotro.app.R
import app.chat2.SearchResult
import app.lifestyle.Poi

class PoiResultViewHolder(
    private val binding: MultiLayoutBinding,
    val onPoiClick: (poi: Poi) -> Unit,
    val onPoiDetailClick: (poi: Poi) -> Unit
) : PoiBaseViewHolder(binding.root) {
    override fun bind(item: SearchResult) {
        // Only the two item kinds that carry a Poi yield one; any other item gives null, so both
        // texts fall back to the Unknown string.
        val poi = when (item) {
            is SearchResult.SearchItem -> item.poi
            is SearchResult.SuggestionItem -> item.poi
            else -> null
        }

        val btnDetail: TextView = binding.headerView as TextView
        val root: LinearLayout = binding.root as LinearLayout
        btnDetail.text = poi?.address ?: root.context.getString(R.string.String_Unknown)

        val tvName: TextView = binding.footerView as TextView
        tvName.text = poi?.name ?: root.context.getString(R.string.String_Unknown)

        // Tapping a SuggestionItem calls onPoiClick and tapping a SearchItem calls
        // onPoiDetailClick; with a null poi the tap does nothing.
        root.setOnClickListener {
            when (poi) {
                is Poi -> {
                    if (item is SearchResult.SuggestionItem) {
                        onPoiClick(poi)
                    } else if (item is SearchResult.SearchItem) {
                        onPoiDetailClick(poi)
                    }
                }
            }
        }
    }
}
