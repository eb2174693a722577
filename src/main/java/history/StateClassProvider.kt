package history

import ly.img.android.lannovo.backend.model.state.CropMaskSettings
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.ui.panels.MenuToolPanel

/**
 * Names a settings class that the main menu's history records: kind 1 the video composition, 2
 * the background removal, any other kind the crop mask.
 */
class StateClassProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> VideoCompositionSettings::class.java
        2 -> MenuToolPanel.backgroundRemovalSettingsClass()
        else -> CropMaskSettings::class.java
    }
}
