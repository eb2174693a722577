/*
 * Text foreground colour panel: the choices come from textConfig.textColorList, the shown colour
 * is the current text layer's B0().c, and setColor stores a new colour in uiStateText and in that
 * field.
 */
package ly.img.android.lannovo.ui.panels

import androidx.annotation.Keep
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.model.state.UiConfigText
import ly.img.android.lannovo.ui.panels.item.ColorOption2
import ly.img.android.lannovo.utils.DataSourceArrayList
import java.util.ArrayList

open class ColorOptionTextForegroundToolPanel @Keep constructor(stateHandler: StateHandler) : p0_2(stateHandler) {
    final override val colorList: ArrayList<ColorOption2>
        get() = textConfig.textColorList as DataSourceArrayList<ColorOption2>

    /**
     * Falls back to 0 when no text layer is current.
     */
    final override val color: Int
        get() = currentTextLayerSettings?.B0()?.c ?: 0

    /**
     * With no current layer only uiStateText changes and no CONFIG event is dispatched.
     */
    final override fun setColor(color: Int) {
        uiStateText.textColor = color

        currentTextLayerSettings?.let {
            it.B0()!!.c = color
            it.dispatchEvent("TextLayerSettings.CONFIG", false)
        }
    }
}
