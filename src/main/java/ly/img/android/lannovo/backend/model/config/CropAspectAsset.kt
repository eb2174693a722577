package ly.img.android.lannovo.backend.model.config

import android.graphics.Color
import assets.AspectBase
import java.math.BigDecimal
import java.math.MathContext

/**
 * A crop aspect ratio: [width] to [height], or a free crop (no fixed ratio) when [freeCrop] is set.
 * A crop mask (a rounded shape over the crop) is drawn when [isCropMaskEnabled].
 */
class CropAspectAsset @JvmOverloads constructor(
    id: String,
    val width: Int,
    val height: Int,
    private val freeCrop: Boolean = false,
    val isCropMaskEnabled: Boolean = false,
    val cropMaskColor: Int = Color.TRANSPARENT,
    val cropMaskCornerRadius: Float = 0.5f,
    val shouldExportWithCropMask: Boolean = false
) : AspectBase(id) {

    fun isFreeCrop(): Boolean = freeCrop

    /**
     * width / height, or null without a height. A free crop has one too (its -1 : -1 gives 1), as
     * the transform settings compare every crop asset's ratio, the free crop's as well.
     */
    fun getAspectRatio(): BigDecimal? =
        if (height == 0) null else BigDecimal(width).divide(BigDecimal(height), MathContext.DECIMAL64)

    /** width / height as a number, or -1 for a free crop. */
    fun aspectRatio(): Double = if (freeCrop) -1.0 else getAspectRatio()?.toDouble() ?: -1.0

    companion object {
        @JvmField
        val FREE_CROP = CropAspectAsset("imgly_crop_free", -1, -1, true)

        @JvmField
        val DEFAULT = FREE_CROP

        /** The aspects that the editor's crop tool offers (ids as UiConfigAspect lists them). */
        @JvmStatic
        fun defaults(): List<CropAspectAsset> = listOf(
            FREE_CROP,
            CropAspectAsset("imgly_crop_16_9", 16, 9),
            CropAspectAsset("imgly_crop_9_16", 9, 16),
            CropAspectAsset("imgly_crop_4_3", 4, 3),
            CropAspectAsset("imgly_crop_3_4", 3, 4),
            CropAspectAsset("imgly_crop_3_2", 3, 2),
            CropAspectAsset("imgly_crop_2_3", 2, 3)
        )
    }

    /** The aspect ratio (width / height), -1 for a free crop. */
    val value: Double get() = aspectRatio()

    /** Whether the crop is held to this aspect (not a free crop). */
    val isFixed: Boolean get() = !isFreeCrop()

    /** The exact output width in pixels of an aspect that has one ([hasFixedSize]), else -1. */
    var fixedWidth: Int = -1

    /** The exact output height in pixels of an aspect that has one, else -1. */
    var fixedHeight: Int = -1

    /** Whether the export takes this aspect's [fixedWidth] × [fixedHeight] instead of the crop's size. */
    val hasFixedSize: Boolean get() = fixedWidth > 0 && fixedHeight > 0
}
