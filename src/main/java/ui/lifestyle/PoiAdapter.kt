/*
 * Drives the place search list. Each SearchResult is mapped to one of five row kinds, a matching
 * holder is built, and bind is called with the item. Every holder is a PoiBaseViewHolder, and its
 * clicks are forwarded through small lambdas to the single PoiItemCallback given at construction.
 * Items arrive through ListAdapter, which diffs each new list with PoiDiffCallback before updating
 * rows.
 */
package ui.lifestyle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.binding.OpeningHourBinding
import app.binding.OpeningHoursBinding
import app.binding.SingleTextBinding
import app.binding.ViewSwitcherBinding
import id.co.velrotro.app.R
import app.chat2.SearchResult

class PoiAdapter(
    private val poiItemCallback: PoiItemCallback
) : ListAdapter<SearchResult, RecyclerView.ViewHolder>(PoiDiffCallback()) {
    /**
     * The ordinal of each constant is the view type value, so getItemViewType and
     * onCreateViewHolder must both use ordinals; reordering the constants is harmless as long as
     * both sides do.
     */
    enum class PoiType {
        UseCurrentLocation,
        Poi,
        NoResult,
        CreateNewPoi,
        MapTerms
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any value that matches no ordinal, such as a view type of 5 or more, falls to the else
        // branch and throws.
        return when (viewType) {
            PoiType.UseCurrentLocation.ordinal -> {
                val view = layoutInflater.inflate(R.layout.item_search_poi_use_current_location, parent, false)
                    ?: throw NullPointerException("rootView")
                val binding = OpeningHoursBinding(view as LinearLayout, 0)
                LifestyleItemViewHolder(binding) { poiItemCallback.onUseCurrentLocation() }
            }

            PoiType.Poi.ordinal -> {
                val view = layoutInflater.inflate(R.layout.item_search_poi_data, parent, false)
                // id of the first required child that could not be found
                var missingId = R.id.textSubtitle
                val textSubtitle = c30.n_2.j(view, R.id.textSubtitle) as TextView?
                if (textSubtitle != null) {
                    missingId = R.id.textTitle
                    val textTitle = c30.n_2.j(view, R.id.textTitle) as TextView?
                    if (textTitle != null) {
                        val binding = MultiLayoutBinding(view as LinearLayout, textSubtitle, textTitle)
                        // Returns directly from onCreateViewHolder; control reaches the throw
                        // below only when either child is missing.
                        return PoiResultViewHolder(
                            binding,
                            { poiItemCallback.onPoiClick(it) },
                            { poiItemCallback.onPoiDetailClick(it) }
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            PoiType.NoResult.ordinal -> {
                val view = layoutInflater.inflate(R.layout.item_search_poi_no_result, parent, false)
                    ?: throw NullPointerException("rootView")
                val binding = SingleTextBinding(view as TextView)
                NoResultViewHolder(binding)
            }

            PoiType.CreateNewPoi.ordinal -> {
                val view = layoutInflater.inflate(R.layout.item_search_poi_create_new_location, parent, false)
                val locatingBackground = c30.n_2.j(view, R.id.viewLocatingBackground) as View?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.viewLocatingBackground)
                    )
                val binding = OpeningHourBinding(view as ConstraintLayout, locatingBackground, 2)
                // The lambda ignores the bound item; the holder only reports that the row was
                // tapped.
                CreateNewPoiViewHolder(binding) { poiItemCallback.onCreateNewPoi() }
            }

            PoiType.MapTerms.ordinal -> {
                val view = layoutInflater.inflate(R.layout.item_search_poi_map_terms, parent, false)
                val textMapTerms = c30.n_2.j(view, R.id.textMapTerms) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.textMapTerms)
                    )
                val binding = ViewSwitcherBinding(view as LinearLayout, textMapTerms, 2)
                // The named arguments are given in a different order from the constructor
                // parameters, and each callback still reaches its matching click.
                MapTermsViewHolder(
                    binding,
                    onOpenStreetMapClick = {
                        poiItemCallback.onOpenStreetMapClick()
                    },
                    onMapboxClick = {
                        poiItemCallback.onMapboxClick()
                    }
                )
            }

            else -> throw Exception("undefined search poi type")
        }
    }

    /**
     * Recent maps to UseCurrentLocation, SuggestionItem and SearchItem both map to Poi, Searching
     * maps to NoResult, Idle maps to CreateNewPoi and NoResults maps to MapTerms. The when has no
     * else branch, so a new SearchResult subtype needs a branch here before the code compiles.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        SearchResult.Recent -> PoiType.UseCurrentLocation.ordinal
        is SearchResult.SuggestionItem -> PoiType.Poi.ordinal
        is SearchResult.SearchItem -> PoiType.Poi.ordinal
        SearchResult.Searching -> PoiType.NoResult.ordinal
        SearchResult.Idle -> PoiType.CreateNewPoi.ordinal
        SearchResult.NoResults -> PoiType.MapTerms.ordinal
    }

    /**
     * The cast holds because every holder created above extends PoiBaseViewHolder; each holder
     * then reads what it needs from the item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PoiBaseViewHolder).bind(getItem(position))
    }
}
