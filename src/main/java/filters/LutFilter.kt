package filters

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.filter.FilterAsset

/**
 * A filter given by a colour lookup table: the drawable [lutResource] holds [hTileCount] ×
 * [vTileCount] tiles of [tileResolution] pixels, one tile per blue step.
 */
open class LutFilter(
    id: String,
    private val lutResource: Int,
    val hTileCount: Float,
    val vTileCount: Float,
    private val tileResolution: Float
) : FilterAsset.IntensityFilter(id) {

    /** The lookup table's image, its pixels unscaled. */
    fun getLutImage(): Bitmap =
        BitmapFactory.decodeResource(AppContext.getAppResources(), lutResource, BitmapFactory.Options().apply { inScaled = false })

    fun textureResolution(): Float = tileResolution
}
