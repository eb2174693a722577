package layer

import ly.img.android.lannovo.utils.l0_2

/**
 * A layer of the editor's stage (text, brush, sticker …): shown or hidden, attached to the UI while
 * its tool is in use, sized with the stage and, where it is selectable, hit and moved by touches.
 */
interface Layer {
    val shouldShowLayer: Boolean

    fun onSizeChanged(width: Int, height: Int)

    fun show()

    fun hide()

    /** Attaches the layer to the UI; true if it was attached by this call. */
    fun attachToUI(): Boolean

    /** Detaches the layer from the UI; true if it was detached by this call. */
    fun detachFromUI(): Boolean

    /** Whether a touch can select this layer. */
    fun isSelectable(): Boolean = true

    /** Whether [touch] hits the layer; a layer without a hit area is never hit. */
    fun containsPoint(touch: l0_2): Boolean = false

    /** Takes a touch that moves or edits the layer; a layer that takes no touches ignores it. */
    fun onTouch(touch: l0_2) = Unit
}
