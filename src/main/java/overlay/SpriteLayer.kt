package overlay

import ly.img.android.lannovo.backend.model.state.layer.SpriteLayerSettings

/** A layer that shows a sprite on the stage: its settings place, turn and mirror it ([layerSettings]). */
interface SpriteLayer {
    val layerSettings: SpriteLayerSettings
}
