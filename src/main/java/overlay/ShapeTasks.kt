package overlay

import app.overlay.ShapeSettings
import ly.img.android.lannovo.utils.ThreadUtils

/** The crop's aspect changed: the crop frame [shape] is laid out and drawn anew. */
class ShapeAspectTask(private val shape: ShapeSettings) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        shape.updateTransformation(shape.editorShowState)
    }
}

/** The image's rotation changed: the crop frame [shape] is laid out and drawn anew. */
class ShapeRotationTask(private val shape: ShapeSettings) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        shape.updateTransformation(shape.editorShowState)
    }
}
