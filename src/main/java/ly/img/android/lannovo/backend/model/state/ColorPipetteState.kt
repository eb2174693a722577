package ly.img.android.lannovo.backend.model.state

import android.graphics.Color
import ly.img.android.lannovo.backend.model.state.manager.ImglyState

/**
 * The colour pipette of the colour tools: while [isActive], a touch on the stage picks the colour
 * under it ([pickColor]), and the open colour tool takes it.
 */
class ColorPipetteState : ImglyState() {

    @Volatile
    var isActive = false
        private set

    /** The last picked colour (ARGB). */
    @Volatile
    var color: Int = Color.WHITE
        private set

    fun setActive(active: Boolean) {
        isActive = active
        dispatchEvent("ColorPipetteState.ACTIVE")
    }

    fun pickColor(pickedColor: Int) {
        color = pickedColor
        dispatchEvent("ColorPipetteState.COLOR")
    }
}
