/*
 * Gives text tool panels shared access to the text UI config, the text UI state and the layer
 * list, and tracks the selected layer while the panel is attached. preAttach keeps the selected
 * layer only if it is a TextLayerSettings. onDetached clears it, so currentTextLayerSettings is
 * null before attach, after detach and whenever a non-text layer is selected.
 */
package ly.img.android.lannovo.ui.panels

import android.content.Context
import android.view.View
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings
import ly.img.android.lannovo.ui.model.state.UiConfigText
import ly.img.android.lannovo.ui.model.state.UiStateText
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * Base class for text related tool panels
 */
abstract class p0_2(
        stateHandler: StateHandler
) : ColorOptionToolPanel(stateHandler) {

    /**
     * These are looked up once at construction from the given StateHandler and are never
     * reassigned.
     */
    val textConfig: UiConfigText = stateHandler[UiConfigText::class.java]
    val uiStateText: UiStateText = stateHandler[UiStateText::class.java]
    private val layerListSettings: LayerListSettings = stateHandler[LayerListSettings::class.java]

    var currentTextLayerSettings: TextLayerSettings? = null
        private set

    /**
     * Only LayerListSettings is tracked for history, at level -2.
     */
    override fun getHistorySettings(): Array<Class<out Settings<*>>?>
        = arrayOf(LayerListSettings::class.java)

    override fun getHistoryLevel(): Int
        = -2

    /**
     * super.preAttach runs first, then the selected layer is read from layerListSettings.P at that
     * moment.
     */
    override fun preAttach(context: Context?, view: View) {
        super.preAttach(context, view)

        val absLayerSettings = layerListSettings.P
        currentTextLayerSettings = if (absLayerSettings is TextLayerSettings) absLayerSettings else null
    }

    override fun onDetached() {
        super.onDetached()
        currentTextLayerSettings = null
    }

}
