package app.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import geometry.ShowStateTransformation
import ly.img.android.lannovo.backend.layer.base.LayerBase
import ly.img.android.lannovo.backend.model.state.EditorShowState
import ly.img.android.lannovo.backend.model.state.LayerListSettings
import ly.img.android.lannovo.backend.model.state.TransformSettings
import ly.img.android.lannovo.backend.model.state.layer.SpriteLayerSettings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * The crop tool's layer: while shown it dims the stage outside the crop rect and frames the rect.
 * The rect comes from [TransformSettings], mapped onto the stage by the show state's transformation.
 */
class ShapeSettings(stateHandler: StateHandler) : LayerBase(stateHandler) {
    private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    private val transformation = ShowStateTransformation.createPermanent()
    private val dimPaint = Paint().apply { color = Color.argb(153, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * density
    }

    /** Takes the image-to-stage transformation of [showState] and redraws. */
    fun updateTransformation(showState: EditorShowState) {
        val matrix = showState.H()
        transformation.set(matrix)
        matrix.recycle()
        invalidateOverlay()
    }

    fun onShowStateChanged(showState: EditorShowState) = updateTransformation(showState)

    override fun shouldDraw(): Boolean = visible

    override fun isSelectable(): Boolean = false

    override fun draw(canvas: Canvas) {
        val crop = transformSettings.obtainCurrentCropRect()
        transformation.mapRect(crop)
        canvas.save()
        canvas.clipOutRect(crop)
        canvas.drawPaint(dimPaint)
        canvas.restore()
        canvas.drawRect(crop, framePaint)
        crop.recycle()
    }

    /**
     * The mirroring of the stage's sprite layers (texts, text designs), which the image's
     * horizontal flip carries with it: the state events flip it ([SpriteMirroring.Y]) when it
     * differs from [TransformSettings]' flip.
     */
    val spriteSettings = SpriteMirroring()

    inner class SpriteMirroring {
        @Volatile
        private var mirrored = false

        /** Whether the sprite layers are mirrored with the image. */
        fun z0(): Boolean = mirrored

        /** Mirrors the sprite layers the other way: each one that is not yet mirrored so is flipped. */
        fun Y() {
            mirrored = !mirrored
            val layerList = stateHandler.getStateModel(LayerListSettings::class.java)
            layerList.D()
            val layers = try {
                ArrayList(layerList.O)
            } finally {
                layerList.P()
            }
            for (layer in layers) {
                if (layer is SpriteLayerSettings && layer.z0() != mirrored) layer.Y()
            }
            invalidateOverlay()
        }
    }
}
