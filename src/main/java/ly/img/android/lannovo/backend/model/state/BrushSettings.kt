package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import app.overlay.BrushRenderer
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import layer.Layer
import painting.PaintSession

/**
 * The brush layer: the strokes painted so far ([painting]) and the brush the next stroke takes
 * (its [size] relative to the image, [hardness] and [color]).
 */
open class BrushSettings(parcel: Parcel?) : AbsLayerSettings(parcel) {

    constructor() : this(null)

    var size: Float by SettingsProperty(0.05f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("BrushSettings.SIZE"), null, null, null, null, null)

    var hardness: Float by SettingsProperty(0.5f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("BrushSettings.HARDNESS"), null, null, null, null, null)

    /** The brush colour (ARGB); null until the brush tool picks its default. */
    var color: Int? by SettingsProperty<Int?>(null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("BrushSettings.COLOR"), null, null, null, null, null)

    /** The strokes; the history keeps them by memento (PaintSession.copy / restoreFrom). */
    val painting: PaintSession by SettingsProperty(PaintSession(), PaintSession::class.java,
        RevertStrategy.REVERTIBLE_INTERFACE, false, arrayOf("BrushSettings.PAINTING"), null, null, null, null, null)

    /** The brush colour, white while none is set. */
    fun W(): Int = color ?: -1

    fun g0(): Float = size

    fun Y(): Float = hardness

    override fun createLayer(): Layer = BrushRenderer(getStateHandler(), this)

    override fun getToolId(): String = "imgly_tool_brush"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrushSettings> {
            override fun createFromParcel(parcel: Parcel) = BrushSettings(parcel)
            override fun newArray(size: Int) = arrayOfNulls<BrushSettings>(size)
        }
    }
}
