/*
 * Read-only view of a poolable request: output size, preview flag, region, scale and
 * transformation.
 */
package app.request

import geometry.CropRect
import model.PoolItem
import geometry.ShowStateTransformation

interface RequestInfo : PoolItem {
    val height: Int
    val width: Int
    val isPreviewMode: Boolean
    val region: CropRect
    val scaleWithBase: Float
    val transformation: ShowStateTransformation
}
