package b10

import app.geometry.RectPool
import geometry.CropRect

/** Shrunk name of the pooled rect's maker: [Q] gives an empty [CropRect] owned by a drawing pass. */
object b_2 {
    @JvmStatic
    fun Q(scope: RectPool.Scope): CropRect = CropRect.obtainIn(scope)
}
