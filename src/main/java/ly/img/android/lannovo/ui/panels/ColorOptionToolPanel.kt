package ly.img.android.lannovo.ui.panels

import android.content.Context
import android.view.View
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.model.state.ColorPipetteState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.panels.item.ColorOption2
import ly.img.android.lannovo.ui.panels.item.ColorPickerItem
import ly.img.android.lannovo.ui.widgets.HorizontalListView

/**
 * A tool that picks one colour from [colorList] for a setting (the brush colour, a text's colour):
 * subclasses read and write that setting through [color] and [setColor]. The picker entry turns
 * on the colour pipette; its colour comes back through [setPipetteColor].
 */
abstract class ColorOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler),
    OptionAdapter.OnItemClickListener<AdapterItem> {

    abstract val colorList: ArrayList<ColorOption2>

    abstract val color: Int

    abstract fun setColor(color: Int)

    private val adapter = OptionAdapter()
    private var listView: HorizontalListView? = null

    override fun getLayoutResource(): Int = R.layout.imgly_panel_tool_color_option

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        adapter.setItems(colorList)
        adapter.itemClickListener = this
        listView = panelView.findViewById<HorizontalListView>(R.id.optionList)?.also { it.adapter = adapter }
        selectCurrentColor()
    }

    override fun onDetached() {
        stateHandler.getStateModel(ColorPipetteState::class.java).setActive(false)
        listView = null
    }

    override fun onItemClick(item: AdapterItem) {
        val option = item as? ColorOption2 ?: return
        if (option is ColorPickerItem) {
            stateHandler.getStateModel(ColorPipetteState::class.java).setActive(true)
            return
        }
        setColor(option.colorValue.toArgb())
        adapter.setSelection(option)
        saveLocalState()
    }

    /** Takes the colour the pipette picked. */
    fun setPipetteColor() {
        setColor(stateHandler.getStateModel(ColorPipetteState::class.java).color)
        selectCurrentColor()
        saveLocalState()
    }

    /** Selects the entry of the current colour, or none when the colour is not in the list. */
    private fun selectCurrentColor() {
        adapter.setSelection(colorList.firstOrNull { it !is ColorPickerItem && it.colorValue.toArgb() == color })
    }
}
