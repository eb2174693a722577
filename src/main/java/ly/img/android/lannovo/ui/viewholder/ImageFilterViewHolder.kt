/*
 * Binds one filter option in an OptionAdapter list. The row shows the filter's name, a
 * FilterPreviewView rendering of its asset, and an intensity percentage. bindData records in
 * showValue whether the asset is an IntensityFilter, and setSelectedState uses that flag to show
 * the percentage only on the selected row. onValueChanged rewrites the percentage text from a
 * FilterSettings state.
 */
package ly.img.android.lannovo.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import ly.img.android.lannovo.backend.filter.FilterAsset

import id.co.velrotro.app.R

import ly.img.android.IMGLY
import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.state.FilterSettings
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.panels.FilterPreviewView
import ly.img.android.lannovo.ui.panels.item.k_2

@Keep
class ImageFilterViewHolder @Keep constructor(v: View) :
        OptionAdapter.ViewHolder<k_2, Void>(v), View.OnClickListener {
    /**
     * Set by bindData and read by setSelectedState. This is correct only when bindData runs before
     * setSelectedState for the same item.
     */
    private var showValue = false
    val contentHolder: View
    val labelTextView: TextView?
    val valueTextView: TextView?
    val filterPreviewView: FilterPreviewView?

    private val assetConfig: AssetConfig = stateHandler.getStateModel(AssetConfig::class.java)

    init {

        contentHolder = v.findViewById(R.id.contentHolder)
        labelTextView = v.findViewById(R.id.label)
        valueTextView = v.findViewById(R.id.value)
        filterPreviewView = v.findViewById(R.id.filterPreview)

        contentHolder.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        dispatchSelection()
        dispatchOnItemClick()
    }


    fun onValueChanged(state: FilterSettings) {
        valueTextView?.let {
            // The intensity is scaled to percent and rounded; for example, 0.756 becomes 76 in the
            // formatted string.
            val text: String = IMGLY.getAppResource().getString(
                    R.string.lannovo_filter_text_intensityValue,
                    Math.round(state.filterIntensityValue * 100))

            it.text = text
        }
    }

    override fun setSelectedState(selected: Boolean) {
        // INVISIBLE keeps the value's space, so the label does not move when the selection
        // changes.
        valueTextView?.visibility = if (selected && showValue) View.VISIBLE else View.INVISIBLE
        contentHolder.setSelected(selected)
    }

    override fun bindData(filterItem: k_2) {
        labelTextView?.text = filterItem.getName()

        val filterAsset = filterItem.b(assetConfig.D(FilterAsset::class.java))

        // When no asset is found, the preview view keeps whatever it showed from an earlier bind
        // of this holder.
        filterAsset?.also {
            filterPreviewView?.apply {
                setFilter(it)
                c()
            }
        }
        // The asset is looked up a second time here. Only an IntensityFilter enables the
        // percentage display.
        showValue = filterItem.b(assetConfig.D(FilterAsset::class.java)) is FilterAsset.IntensityFilter
    }
}
