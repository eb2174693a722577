package geometry

import android.animation.TypeEvaluator
import android.graphics.Matrix
import android.graphics.RectF
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The matrix that maps the image onto the stage. Short-lived matrices come from a pool
 * ([obtain], [obtainTemp]) and go back with [recycle]; [create] and [createPermanent] make ones
 * that are kept.
 */
open class ShowStateTransformation : Matrix() {
    private var pooled = false

    /** A matrix and a point buffer for the callers' work with this matrix, made on first use. */
    var rotationHelper: Matrix? = null
    val pointBuffer = FloatArray(2)

    /** The rotation of this matrix in degrees. */
    fun getRotation(): Float {
        val values = FloatArray(9).also { getValues(it) }
        return Math.toDegrees(kotlin.math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]).toDouble()).toFloat()
    }

    /** Maps [origin] (an image point) onto [target] (a stage point) at [scale]. */
    fun applyScale(scale: Float, origin: FloatArray, target: FloatArray) {
        reset()
        postTranslate(-origin[0], -origin[1])
        postScale(scale, scale)
        postTranslate(target[0], target[1])
    }

    /** Maps [cropRect] through this matrix, in place. */
    fun applyCropRect(cropRect: RectF) {
        mapRect(cropRect)
    }

    /** Gives a pooled matrix back; a kept one is left alone. */
    fun recycle() {
        if (!pooled) return
        reset()
        if (pool.size < MAX_POOL) pool.add(this)
    }

    companion object {
        private const val MAX_POOL = 32
        private val pool = ConcurrentLinkedQueue<ShowStateTransformation>()

        /** Interpolates each of the nine values between two matrices. */
        @JvmField
        val EVALUATOR = TypeEvaluator<ShowStateTransformation> { fraction, start, end ->
            val a = FloatArray(9).also { start.getValues(it) }
            val b = FloatArray(9).also { end.getValues(it) }
            create().apply { setValues(FloatArray(9) { a[it] + (b[it] - a[it]) * fraction }) }
        }

        @JvmStatic
        fun obtain(): ShowStateTransformation = (pool.poll() ?: ShowStateTransformation()).also { it.pooled = true }

        /** A pooled matrix for one computation, to be recycled right after. */
        @JvmStatic
        fun obtainTemp(): ShowStateTransformation = obtain()

        @JvmStatic
        fun create(): ShowStateTransformation = ShowStateTransformation()

        @JvmStatic
        fun createPermanent(): ShowStateTransformation = ShowStateTransformation()
    }

    /** A pooled matrix that maps back what this one maps (its inverse); recycle it after use. */
    fun v(): ShowStateTransformation = obtain().also { invert(it) }
}
