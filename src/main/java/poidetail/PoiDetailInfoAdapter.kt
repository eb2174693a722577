/*
 * Renders POI detail rows in a RecyclerView using one of three holder types per row.
 * getItemViewType maps each sealed PoiDetailInfoItem subtype to a number, and onCreateViewHolder
 * turns that number into a holder with its layout. onBindViewHolder then hands the item to that
 * holder's bind. Every holder reads the theme code from the injected ThemeProvider to pick a light
 * or dark icon URL, which it loads with Glide. List updates go through ListAdapter's diff, which
 * treats rows as the same entry when subtype and text match.
 */
package poidetail

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import app.binding.IconTextBinding
import app.binding.OpenHourBinding
import app.action.inflateView
import app.action.isSameClass
import app.hours.OpeningHoursAdapter
import app.hours.OpeningHoursType
import id.co.velrotro.app.R
import os.OsEmptyState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.chat2.ThemeProvider
import app.action.getThemeColor as resolveColor

class PoiDetailInfoAdapter : ListAdapter<PoiDetailInfoItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<PoiDetailInfoItem>() {
        override fun areItemsTheSame(
            oldItem: PoiDetailInfoItem,
            newItem: PoiDetailInfoItem
        ): Boolean {
            // Same entry means same subtype and same text key, e.g. two Address rows with the same
            // address string; a changed address is therefore seen as a remove plus an insert
            // rather than an update.
            return oldItem.isSameClass(newItem) && oldItem.text == newItem.text
        }

        override fun areContentsTheSame(
            oldItem: PoiDetailInfoItem,
            newItem: PoiDetailInfoItem
        ): Boolean {
            // Data class equality compares the wrapped item through its equals, so a row is
            // rebound whenever that comparison reports a change.
            return oldItem == newItem
        }
    }
), KoinComponent {
    // Resolved lazily through Koin and read at every bind, so icons follow the theme code current
    // when the row is bound.
    private val settings: ThemeProvider by inject()

    abstract class BaseInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: PoiDetailInfoItem)
    }

    inner class InfoViewHolder(view: View) : BaseInfoViewHolder(view) {
        /**
         * Created on the first bind and reused for every later bind of this holder.
         */
        private val binding by lazy { IconTextBinding.bind(view) }
        override fun bind(item: PoiDetailInfoItem) {
            when (item) {
                is PoiDetailInfoItem.Address -> {
                    binding.textTitle.text = OsEmptyState.getString(R.string.String_Address)
                    // An empty address shows the Unknown string instead of a blank line.
                    binding.textContent.text = item.item.address.ifEmpty {
                        OsEmptyState.getString(R.string.String_Unknown)
                    }
                    // The theme code selects which icon variant is loaded
                    val url = when (settings.theme) {
                        // Only 22001 selects the dark icon; 22000 and any other value fall back to
                        // the light one.
                        22000 -> item.item.lightIconUrl
                        22001 -> item.item.darkIconUrl
                        else -> item.item.lightIconUrl
                    }
                    Glide.with(itemView.context).load(url).into(binding.imageIcon)
                }

                is PoiDetailInfoItem.Category -> {
                    binding.textTitle.text = OsEmptyState.getString(R.string.String_Category)
                    binding.textContent.text = item.item.name
                    val url = when (settings.theme) {
                        22000 -> item.item.lightIconUrl
                        22001 -> item.item.darkIconUrl
                        else -> item.item.lightIconUrl
                    }
                    Glide.with(itemView.context).load(url).into(binding.imageIcon)
                }

                is PoiDetailInfoItem.Optional -> {
                    binding.textTitle.text = item.item.name
                    // Joins every option value with a comma and space, so values A and B display
                    // as "A, B"; no values gives an empty string.
                    binding.textContent.text = item.item.optionValues.joinToString(", ") { it.value }
                    val url = when (settings.theme) {
                        22000 -> item.item.lightIconUrl
                        22001 -> item.item.darkIconUrl
                        else -> item.item.lightIconUrl
                    }
                    Glide.with(itemView.context).load(url).into(binding.imageIcon)
                }

                else -> {
                    // getItemViewType routes only Address, Category and Optional to this holder,
                    // so other subtypes reach this branch only if the two mappings disagree.
                    error("mistake type")
                }
            }

        }
    }

    inner class PriceRangeViewHolder(view: View) : BaseInfoViewHolder(view) {
        private val binding by lazy { IconTextBinding.bind(view) }
        override fun bind(item: PoiDetailInfoItem) {
            // The cast holds because getItemViewType gives view type 2 only to PriceRange items;
            // any other item would throw ClassCastException.
            item as PoiDetailInfoItem.PriceRange
            binding.textTitle.text = item.item.name
            // Greys out the symbols from the item's level up to the fifth one
            val spannableString = item.item.optionValues.firstOrNull()?.let {
                // With level 2 and value X the text is "$$$$$ X" and indices 2 to 4 turn grey,
                // leaving two dollar signs in normal colour; level must lie in 0..5 for setSpan to
                // accept the range.
                SpannableString("$$$$$ " + it.value).also { span ->
                    span.setSpan(
                        ForegroundColorSpan(
                            itemView.context.resolveColor(R.attr.disableGrey)
                        ),
                        it.level,
                        5,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // With no option values the content is set to null, which leaves the text empty.
            binding.textContent.text = spannableString
            val url = when (settings.theme) {
                22000 -> item.item.lightIconUrl
                22001 -> item.item.darkIconUrl
                else -> item.item.lightIconUrl
            }
            Glide.with(itemView.context).load(url).into(binding.imageIcon)
        }
    }

    inner class OpenHourViewHolder(view: View) : BaseInfoViewHolder(view) {
        // Binds the open-hour layout and reports the first required view that is missing
        private val binding by lazy {
            // id is advanced before each lookup, so it names the view being searched when the
            // chain stops.
            var id = R.id.imageIcon
            val imageIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageIcon)
            if (imageIcon != null) {
                id = R.id.recyclerView
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                if (recyclerView != null) {
                    id = R.id.textTitle
                    val textTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textTitle)
                    if (textTitle != null) {
                        // The root is cast to ConstraintLayout, so the open-hour layout needs one
                        // at its top.
                        return@lazy OpenHourBinding(view as ConstraintLayout, imageIcon, recyclerView, textTitle)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Each holder gets its own OpeningHoursAdapter from Koin, built lazily with the Poi type
         * parameter.
         */
        private val adapter by inject<OpeningHoursAdapter> { parametersOf(OpeningHoursType.Poi) }
        override fun bind(item: PoiDetailInfoItem) {
            item as PoiDetailInfoItem.OpenHour
            binding.textTitle.text = item.item.name
            binding.recyclerView.adapter = adapter
            // Only the first option value is used; its opening hours feed the nested list.
            item.item.optionValues.firstOrNull()?.let { openHours ->
                adapter.submitList(openHours.openinghours)
            }
            val url = when (settings.theme) {
                22000 -> item.item.lightIconUrl
                22001 -> item.item.darkIconUrl
                else -> item.item.lightIconUrl
            }
            Glide.with(itemView.context).load(url).into(binding.imageIcon)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These numbers must match those from getItemViewType; Info and PriceRange share one
        // layout and differ only in how they bind.
        return when (viewType) {
            1 -> {
                InfoViewHolder(parent.inflateView(R.layout.item_poi_detail_info))
            }

            2 -> {
                PriceRangeViewHolder(parent.inflateView(R.layout.item_poi_detail_info))
            }

            3 -> {
                OpenHourViewHolder(parent.inflateView(R.layout.item_poi_detail_info_open_hour))
            }

            else -> {
                error("mistake type")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The when is exhaustive over the sealed class, so a new subtype fails to compile until it
        // gets a view type here.
        return when (item) {
            is PoiDetailInfoItem.Address,
            is PoiDetailInfoItem.Category,
            is PoiDetailInfoItem.Optional,
                -> 1

            is PoiDetailInfoItem.PriceRange -> 2
            is PoiDetailInfoItem.OpenHour -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built by onCreateViewHolder extends BaseInfoViewHolder, so this cast
        // succeeds.
        holder as BaseInfoViewHolder
        holder.bind(getItem(position))
    }
}
