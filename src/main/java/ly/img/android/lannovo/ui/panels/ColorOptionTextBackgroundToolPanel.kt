/*
 * Text background colour panel: the choices come from textConfig.textBackgroundColorList, the
 * shown colour is the current text layer's B0().d, and setColor stores a new colour in uiStateText
 * and in that field.
 */
package ly.img.android.lannovo.ui.panels

import androidx.annotation.Keep
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.model.state.UiConfigText
import ly.img.android.lannovo.ui.panels.item.ColorOption2
import ly.img.android.lannovo.utils.DataSourceArrayList
import java.util.ArrayList

@Keep
open class ColorOptionTextBackgroundToolPanel @Keep constructor(stateHandler: StateHandler) : p0_2(stateHandler) {
    override val colorList: ArrayList<ColorOption2>
        get() = textConfig.textBackgroundColorList as DataSourceArrayList<ColorOption2>

    /**
     * Falls back to 0 when no text layer is current.
     */
    override val color: Int
        get() = currentTextLayerSettings?.B0()?.d ?: 0

    /**
     * With no current layer only uiStateText changes and no CONFIG event is dispatched.
     */
    override fun setColor(color: Int) {
        uiStateText.backgroundColor = color

        currentTextLayerSettings?.let {
            it.B0()!!.d = color
            it.dispatchEvent("TextLayerSettings.CONFIG", false)
        }
    }

    companion object {
        const val TOOL_ID = "imgly_tool_text_background_color"
    }
}
