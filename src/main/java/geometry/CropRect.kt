package geometry

import android.graphics.RectF
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.max
import kotlin.math.min

/**
 * A rectangle of the editor's geometry that can keep a fixed aspect ratio and stay within limits.
 * Short-lived rects come from a pool ([obtain]) and go back with [recycle].
 */
open class CropRect() : RectF() {
    var fixedAspect = false
    var aspectRatio = Float.MIN_VALUE
    var hasMaxSize = false
    var hasMinSize = false
    var limits: RectF? = null

    /** Whether [applyLimits] without bounds keeps the rect inside [limitRect]. */
    var limitsEnabled = false
    val limitRect = RectF()
    var changed = false

    fun copyFrom(other: RectF) {
        set(other)
        if (other is CropRect) {
            fixedAspect = other.fixedAspect
            aspectRatio = other.aspectRatio
            hasMaxSize = other.hasMaxSize
            hasMinSize = other.hasMinSize
            limits = other.limits
        }
        changed = true
    }

    /** Moves the rect so that its top-left corner is at ([x], [y]), keeping its size. */
    fun moveTo(x: Float, y: Float) {
        offsetTo(x, y)
        changed = true
    }

    /** Moves the rect so that its [anchor] corner is at the origin, keeping its size. */
    fun alignTo(anchor: ly.img.android.lannovo.backend.model.constant.f) {
        when (anchor) {
            ly.img.android.lannovo.backend.model.constant.f.TOP_LEFT -> moveTo(0f, 0f)
        }
    }

    /** Grows the rect by [amount] on every side. */
    fun expand(amount: Float) {
        inset(-amount, -amount)
        changed = true
    }

    /**
     * Keeps the rect inside [bounds], or inside [limits] when [bounds] is null: a rect larger than
     * the bounds is scaled down about its centre (keeping the aspect ratio when it is fixed), then
     * moved inside.
     */
    fun applyLimits(bounds: RectF?) {
        val area = bounds ?: limits ?: limitRect.takeIf { limitsEnabled } ?: return
        if (width() > area.width() || height() > area.height()) {
            val scale = min(area.width() / width(), area.height() / height())
            val sx = if (fixedAspect) scale else min(1f, area.width() / width())
            val sy = if (fixedAspect) scale else min(1f, area.height() / height())
            val cx = centerX()
            val cy = centerY()
            val w = width() * sx
            val h = height() * sy
            set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f)
        }
        offset(
            max(0f, area.left - left) - max(0f, right - area.right),
            max(0f, area.top - top) - max(0f, bottom - area.bottom)
        )
        changed = true
    }

    /** Gives the rect back to the pool; it must not be used afterwards. */
    fun recycle() {
        reset()
        if (pool.size < MAX_POOL) pool.add(this)
    }

    private fun reset() {
        setEmpty()
        fixedAspect = false
        aspectRatio = Float.MIN_VALUE
        hasMaxSize = false
        hasMinSize = false
        limits = null
        limitsEnabled = false
        changed = false
    }

    companion object {
        private const val MAX_POOL = 64
        private val pool = ConcurrentLinkedQueue<CropRect>()

        @JvmStatic
        fun obtain(): CropRect = pool.poll() ?: CropRect()

        @JvmStatic
        fun obtain(left: Float, top: Float, right: Float, bottom: Float): CropRect =
            obtain().apply { set(left, top, right, bottom) }

        /** The largest rect with the aspect of [sourceWidth] × [sourceHeight] inside [maxWidth] × [maxHeight]. */
        @JvmStatic
        fun obtain(sourceWidth: Double, sourceHeight: Double, maxWidth: Double, maxHeight: Double): CropRect {
            val scale = min(maxWidth / sourceWidth, maxHeight / sourceHeight)
            return obtain(0f, 0f, (sourceWidth * scale).toFloat(), (sourceHeight * scale).toFloat())
        }

        @JvmStatic
        fun obtainFitRect(sourceWidth: Float, sourceHeight: Float, maxWidth: Double, maxHeight: Double): CropRect =
            obtain(sourceWidth.toDouble(), sourceHeight.toDouble(), maxWidth, maxHeight)

        @JvmStatic
        fun obtainFitted(sourceWidth: Number, sourceHeight: Number, maxWidth: Number, maxHeight: Number): CropRect =
            obtain(sourceWidth.toDouble(), sourceHeight.toDouble(), maxWidth.toDouble(), maxHeight.toDouble())

        @JvmStatic
        fun obtainCopy(other: RectF): CropRect = obtain().apply { copyFrom(other) }

        /** An empty rect from the pool, owned by the drawing pass [scope] (given back with it). */
        @JvmStatic
        fun obtainIn(scope: app.geometry.RectPool.Scope): CropRect = obtain().also {
            it.setEmpty()
            scope.tracked.add(it)
            scope.mark(it)
        }

        @JvmStatic
        fun obtainWithSize(width: Float, height: Float): CropRect = obtain(0f, 0f, width, height)

        /** A rect of [width] × [height] at the origin that is not taken from the pool. */
        @JvmStatic
        fun of(width: Float, height: Float): CropRect = CropRect().apply { set(0f, 0f, width, height) }

        /** A pooled rect with these edges; give it back with [recycle]. */
        @JvmStatic
        fun of(left: Number, top: Number, right: Number, bottom: Number): CropRect =
            obtain(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

        @JvmStatic
        fun create(): CropRect = CropRect()

        @JvmStatic
        fun create(left: Int, top: Int, right: Int, bottom: Int): CropRect =
            CropRect().apply { set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()) }

        /** A rect read from [data]: its left, top, right and bottom edges, separated by spaces or commas. */
        @JvmStatic
        fun fromString(data: String): CropRect {
            val edges = data.trim().split(Regex("[\\s,]+")).map { it.toFloat() }
            require(edges.size == 4) { "A rect needs four edges: $data" }
            return CropRect().apply { set(edges[0], edges[1], edges[2], edges[3]) }
        }

        /** A new rect with the edges of [insets] (a rect used as the insets of each side). */
        @JvmStatic
        fun fromInsets(insets: RectF): CropRect = CropRect().apply { set(insets) }
    }

    fun setTop(value: Float) { top = value }

    fun setLeft(value: Float) { left = value }

    fun setRight(value: Float) { right = value }

    fun setBottom(value: Float) { bottom = value }

    /** Reduces the rect by [sampleSize]: every side divided by it. */
    fun applySampleSize(sampleSize: Float) {
        set(left / sampleSize, top / sampleSize, right / sampleSize, bottom / sampleSize)
    }

    /** Multiplies every edge by [scale]: fractions of a width become lengths in it. */
    fun setScale(scale: Float) {
        set(left * scale, top * scale, right * scale, bottom * scale)
        changed = true
    }
}
