package history

import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.ui.panels.MenuToolPanel

/**
 * Names a settings class that the main menu's history records: kind 1 the layer list (texts,
 * stickers, brush strokes), any other kind the frame settings, which are missing from apps built
 * without the frame tool (the lookup then fails and the entry is left out).
 */
class SettingsClassProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> LayerListSettings::class.java
        else -> MenuToolPanel.frameSettingsClass()
    }
}
