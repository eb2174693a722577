package ly.img.android.lannovo.ui.panels

import android.content.Context
import android.view.View
import androidx.annotation.Keep
import geometry.CropRect
import id.co.velrotro.app.R
import ly.img.android.Feature
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.chunk.RelativeRectFast
import ly.img.android.lannovo.backend.model.config.CropAspectAsset
import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.model.state.UiConfigAspect
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo.ui.panels.item.ListItemPair
import ly.img.android.lannovo.ui.panels.item.NoneItem
import ly.img.android.lannovo.ui.widgets.HorizontalListView

/**
 * The transform tool ("imgly_tool_transform"): the crop aspects of [UiConfigAspect] (a tap on a
 * selected pair swaps it, 16:9 to 9:16; the reset entry takes every change back), and the quick
 * options to rotate the image a quarter turn to the left and to flip it ([TransformSettings]).
 */
open class TransformToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {

    val transformSettings: TransformSettings = stateHandler.getStateModel(TransformSettings::class.java)
    val assetConfig: AssetConfig = stateHandler.getStateModel(AssetConfig::class.java)
    private val aspectAdapter = OptionAdapter()
    private val quickOptionAdapter = OptionAdapter()
    private val aspectItems = ArrayList<ListItem>()

    /** The aspect entry selected before the current tap (the list selects a tapped entry first). */
    private var selectedAspectItem: ListItem? = null
    private val quickOptions = listOf(
        ListItem(R.string.lannovo_transform_button_rotate, null, ImageSource.create(R.drawable.imgly_icon_rotate)).apply { type = ROTATE },
        ListItem(R.string.lannovo_transform_button_flip, null, ImageSource.create(R.drawable.imgly_icon_flip)).apply { type = FLIP }
    )

    override fun getLayoutResource(): Int = R.layout.imgly_panel_tool_transform

    override fun feature(): Feature = Feature.TRANSFORM

    override fun getHistorySettings(): Array<Class<out Settings<*>>> =
        arrayOf<Class<out Settings<*>>>(TransformSettings::class.java)

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        aspectItems.clear()
        aspectItems.addAll(stateHandler.getConfigModel(UiConfigAspect::class.java).aspectItems)
        aspectAdapter.setItems(aspectItems)
        aspectAdapter.itemClickListener = OptionAdapter.OnItemClickListener<AdapterItem> { onAspectClick(it) }
        panelView.findViewById<HorizontalListView>(R.id.optionList)?.adapter = aspectAdapter
        quickOptionAdapter.setItems(quickOptions)
        quickOptionAdapter.itemClickListener = OptionAdapter.OnItemClickListener<AdapterItem> { onQuickOptionClick(it) }
        panelView.findViewById<HorizontalListView>(R.id.quickOptionList)?.adapter = quickOptionAdapter
        refreshOptions()
    }

    private fun onAspectClick(item: AdapterItem) {
        if (item is NoneItem) {
            reset()
            return
        }
        val aspectItem = item as? ListItem ?: return
        if (aspectItem is ListItemPair && selectedAspectItem === aspectItem) {
            aspectItem.toggle()
            aspectAdapter.updateItem(aspectItem)
        }
        selectedAspectItem = aspectItem
        val aspect = aspectItem.getAspect(assetConfig.D(CropAspectAsset::class.java)) ?: return
        transformSettings.setAspect(aspect)
        val cropRect = CropRect.obtain()
        transformSettings.fitCropRect(cropRect, transformSettings.getImageRect(), true)
        transformSettings.setCropRect(cropRect)
        cropRect.recycle()
        saveLocalState()
    }

    private fun onQuickOptionClick(item: AdapterItem) {
        when ((item as? ListItem)?.type) {
            ROTATE -> transformSettings.setOrientation((transformSettings.orientationRotationValue + 270) % 360)
            FLIP -> transformSettings.flipHorizontal()
            else -> return
        }
        saveLocalState()
    }

    /** Takes the image back to how it was loaded: no rotation, no flip, a free crop over all of it. */
    private fun reset() {
        transformSettings.setOrientation(0)
        transformSettings.setOrientationOffset(0f)
        if (transformSettings.v0()) transformSettings.flipHorizontal()
        transformSettings.setAspect(CropAspectAsset.FREE_CROP)
        transformSettings.setCurrentRelativeCropRect(RelativeRectFast(0))
        saveLocalState()
    }

    /** Shows the panel again after the image was flipped. */
    fun refreshPanel() {
        quickOptionAdapter.updateItems()
    }

    /** Shows the aspect options again after the crop aspect changed: the entry of the aspect is selected. */
    fun refreshOptions() {
        val aspectId = transformSettings.aspect?.id
        val selected = aspectItems.firstOrNull { it !is NoneItem && (it.id == aspectId || (it as? ListItemPair)?.getIds()?.contains(aspectId) == true) }
        if (selected is ListItemPair && aspectId != null) selected.setSelectedId(aspectId)
        selectedAspectItem = selected
        aspectAdapter.setSelection(selected)
        selected?.let { aspectAdapter.updateItem(it) }
    }

    override fun refresh() {
        refreshPanel()
    }

    companion object {
        /** The quick options' types. */
        const val ROTATE = 0
        const val FLIP = 1
    }
}
