/*
 * Shows the filters of UiConfigFilter as one flat list and, on a tap, writes the chosen filter
 * into FilterSettings and records it in this tool's history level. onAttached builds the list and
 * marks the entry whose id matches the current filter. onItemClick resolves the tapped item to a
 * FilterAsset through AssetConfig before it changes anything.
 */
package ly.img.android.lannovo.ui.panels

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import id.co.velrotro.app.R
import ly.img.android.Feature
import ly.img.android.lannovo.backend.filter.FilterAsset
import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.state.FilterSettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.model.state.UiConfigFilter
import ly.img.android.lannovo.ui.panels.item.FolderItem
import ly.img.android.lannovo.ui.panels.item.PanelItem
import ly.img.android.lannovo.ui.panels.item.k_2
import ly.img.android.lannovo.ui.widgets.HorizontalListView

/**
 * The filter tool ("imgly_tool_filter"): the filters of the filter list ([UiConfigFilter], its
 * categories laid out one after another) with a preview each; a tap puts that filter on the image
 * ([FilterSettings]).
 */
open class FilterToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler),
    OptionAdapter.OnItemClickListener<AdapterItem> {

    val filterSettings: FilterSettings = stateHandler.getStateModel(FilterSettings::class.java)
    val assetConfig: AssetConfig = stateHandler.getStateModel(AssetConfig::class.java)
    private val adapter = OptionAdapter()

    override fun getLayoutResource(): Int = R.layout.imgly_panel_tool_filter

    override fun feature(): Feature = Feature.FILTER

    override fun getHistorySettings(): Array<Class<out Settings<*>>> =
        arrayOf<Class<out Settings<*>>>(FilterSettings::class.java)

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        // Folders are opened one level deep: [A, Folder(B, C), D] becomes [A, B, C, D], and a
        // folder inside a folder stays a single entry.
        val filters = ArrayList<PanelItem>()
        for (item in stateHandler.getConfigModel(UiConfigFilter::class.java).filterItems) {
            if (item is FolderItem) filters.addAll(item.itemList) else filters.add(item)
        }
        adapter.setItems(filters)
        adapter.itemClickListener = this
        panelView.findViewById<HorizontalListView>(R.id.optionList)?.adapter = adapter
        // firstOrNull gives null when no entry has the current filter's id.
        adapter.setSelection(filters.firstOrNull { it.id == filterSettings.filterValue.id })
    }

    override fun onItemClick(item: AdapterItem) {
        val filterItem = item as? k_2 ?: return
        // Falls back to FilterAsset.s only when its id equals the item's; with no match the tap
        // returns before the setting, the selection or the history is touched.
        val filter = filterItem.b(assetConfig.D(FilterAsset::class.java))
            ?: FilterAsset.s.takeIf { it.id == filterItem.id }
            ?: return
        filterSettings.filterValue = filter
        adapter.setSelection(filterItem)
        // Saving after the write puts the new filter into this tool's history level, so
        // undoLocalState can take it back.
        saveLocalState()
    }
}
