/*
 * Describes one pooled render request: a crop region, a scale, a transformation and a preview
 * flag. width and height are the region's size divided by scaleWithBase and rounded. textureRegion
 * is the region rescaled to that size; only updateTextureRegion recomputes it, and reset and
 * withRegion call that method. Requests come from POOL, either blank or copied from another
 * RequestInfo, and go back with recycle.
 */
package app.request

import geometry.CropRect
import model.PoolItem
import geometry.ShowStateTransformation
import pool.BasePool
import kotlin.math.abs
import kotlin.math.roundToInt

class Request : RequestSource, RequestInfo {
    override var parent: PoolItem? = null
    override val region = CropRect.obtain()
    var scale = 1f
    override val transformation = ShowStateTransformation.obtain()
    override val isPreviewMode get() = previewMode
    var previewMode = true
    var baseScale = 1f
    override val scaleWithBase
        get() = baseScale * scale
    val textureRegion = CropRect.obtain()

    init {
        reset()
    }

    override fun asRequest(): Request = this

    override fun reset() {
        previewMode = false
        baseScale = 1f
        scale = 1f
        transformation.reset()
        region.top = 0f
        region.left = 0f
        region.right = 0f
        region.bottom = 0f
        region.fixedAspect = false
        region.aspectRatio = Float.MIN_VALUE
        region.hasMinSize = false
        region.hasMaxSize = false
        region.limits = null
        region.changed = false
        updateTextureRegion()
    }

    fun copyFrom(info: RequestInfo) {
        region.copyFrom(info.region)
        previewMode = info.isPreviewMode
        transformation.set(info.transformation)
        // The source's combined scale becomes this request's scale, and baseScale keeps its
        // current value.
        scale = info.scaleWithBase
    }

    fun withRegion(region: CropRect): Request {
        this.region.copyFrom(region)
        updateTextureRegion()
        return this
    }

    fun updateTextureRegion() {
        // Each ratio is close to scaleWithBase, because width is the region width divided by that
        // scale. A 400-wide region at scale 2 gives a width of 200 and a ratio of 2, so the
        // texture edges are half the region's.
        val widthRatio = region.width() / width.toFloat()
        val heightRatio = region.height() / height.toFloat()

        textureRegion.setTop(region.top / heightRatio)
        textureRegion.setLeft(region.left / widthRatio)
        textureRegion.setRight(region.right / widthRatio)
        textureRegion.setBottom(region.bottom / heightRatio)
    }

    override fun recycle() {
        POOL.give(this)
    }

    override fun toString(): String {
        return "Request(preStepSourceSample=$scale, region=$region, isPreviewMode=$previewMode, inTextureRegion=$textureRegion, transformation=$transformation, )"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Request

        if (region != other.region) return false
        if (isPreviewMode != other.isPreviewMode) return false
        if (transformation != other.transformation) return false
        // Scales closer than 0.0001 count as equal.
        if (abs(scale - other.scale) > 0.0001f) return false

        return true
    }

    override fun hashCode(): Int {
        // scale is left out because equals compares it with a tolerance.
        var result = 31 * 31
        result = 31 * (result + region.hashCode())
        result = 31 * (result + transformation.hashCode())
        // 1231 and 1237 are the values Java uses to hash true and false.
        result += if (isPreviewMode) 1231 else 1237
        return result
    }

    /**
     * For example, a 300-wide region with baseScale 1.5 and scale 2 gives round(300 / 3) = 100.
     */
    override val width: Int
        get() = (region.width() / scaleWithBase).roundToInt()
    override val height: Int
        get() = (region.height() / scaleWithBase).roundToInt()

    class Pool : BasePool<Request>(1000, { Request() }) {

        // Takes a request from the pool and copies the region, preview flag, transformation and
        // scale from dependOn.
        fun obtain(dependOn: RequestInfo): Request {
            val newInstance = this.take()
            newInstance.copyFrom(dependOn)
            return newInstance
        }
    }

    companion object {
        val POOL = Pool()

        @JvmStatic
        fun obtain(): Request = POOL.take()

        @JvmStatic
        fun obtain(dependOn: RequestInfo): Request = POOL.obtain(dependOn)
    }
}
