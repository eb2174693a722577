package ly.img.android.lannovo.utils

import android.graphics.Matrix
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.hypot

/**
 * A point with a size and a turn, held in source space (the image: [r], [s], width [v], height [p],
 * size [t], turn [u]) and read in destination space (the stage: [A], [B], [E], [F], [C], [D]) through
 * its transformation ([U], [V]). Relative values are fractions of the container ([d] wide, [s] high);
 * sizes are fractions of its width [x]. Obtained from [U] (the pool) and handed back with [recycle].
 */
class m0_2() {
    /** The flags of the vector; 0 for a plain one. */
    constructor(flags: Int) : this() {
        this.flags = flags
    }

    var flags = 0
        private set

    private val transformation = Matrix()
    private val inverse = Matrix()
    private val buffer = FloatArray(2)

    /** The container's width and height in source space. */
    @JvmField
    var d = 1f

    @JvmField
    var s = 1f

    private var sourceX = 0f
    private var sourceY = 0f
    private var sourceWidth = 0f
    private var sourceHeight = Float.NaN
    private var sourceRotation = 0f

    /** Sets the transformation (null for none) and the container size. */
    fun U(transformation: Matrix?, width: Float, height: Float) {
        V(this, transformation)
        d = width
        s = height
    }

    fun U(transformation: Matrix?, width: Int, height: Int) = U(transformation, width.toFloat(), height.toFloat())

    fun r(): Float = sourceX

    /** The y position; the container height is the field [s]. */
    fun s(): Float = sourceY

    fun t(): Float = sourceWidth

    fun u(): Float = sourceRotation

    fun v(): Float = sourceWidth

    /** Height in source space; NaN while it follows the width. */
    fun p(): Float = sourceHeight

    fun z(): FloatArray = floatArrayOf(sourceX, sourceY)

    /** The length that relative sizes are fractions of, in source and in destination space. */
    fun x(): Float = d

    fun y(): Float = mapLength(x())

    /** The size as a fraction of [x]. */
    fun w(): Double = (sourceWidth / x()).toDouble()

    fun A(): Float = mapPoint(sourceX, sourceY)[0]

    fun B(): Float = mapPoint(sourceX, sourceY)[1]

    fun C(): Float = mapLength(sourceWidth)

    fun D(): Float = sourceRotation + rotationOf(transformation)

    fun E(): Float = mapLength(sourceWidth)

    fun F(): Float = if (sourceHeight.isNaN()) Float.NaN else mapLength(sourceHeight)

    /** Sets the source from values relative to the container; a NaN height follows the width. */
    fun O(x: Double, y: Double, width: Double, height: Double, rotation: Float) {
        G(
            (x * d).toFloat(),
            (y * s).toFloat(),
            (width * x()).toFloat(),
            if (height.isNaN()) Float.NaN else (height * x()).toFloat(),
            rotation
        )
    }

    fun G(x: Float, y: Float, width: Float, height: Float, rotation: Float) {
        sourceX = x
        sourceY = y
        sourceWidth = width
        sourceHeight = height
        sourceRotation = rotation
    }

    /** Sets the source position, and size and turn where given. */
    fun H(x: Float, y: Float, size: Float = sourceWidth, rotation: Float = sourceRotation) {
        sourceX = x
        sourceY = y
        L(size)
        sourceRotation = rotation
    }

    fun J(x: Float, y: Float) {
        sourceX = x
        sourceY = y
    }

    /** Moves the point by a distance in destination space. */
    fun K(dx: Float, dy: Float) {
        P(A() + dx, B() + dy)
    }

    /** Sets the size; a set height keeps its ratio to the width. */
    fun L(size: Float) {
        if (!sourceHeight.isNaN() && sourceWidth != 0f) sourceHeight *= size / sourceWidth
        sourceWidth = size
    }

    fun M(rotation: Float) {
        sourceRotation = rotation
    }

    fun N(width: Float) {
        sourceWidth = width
    }

    fun I(height: Float) {
        sourceHeight = height
    }

    /** Sets the width alone, the height staying as it is. */
    fun R(width: Float) = N(width)

    /** Sets the position in destination space; the source is mapped back from it. */
    fun P(x: Float, y: Float) {
        buffer[0] = x
        buffer[1] = y
        inverse.mapPoints(buffer)
        sourceX = buffer[0]
        sourceY = buffer[1]
    }

    fun recycle() {
        V(this, null)
        G(0f, 0f, 0f, Float.NaN, 0f)
        d = 1f
        s = 1f
        flags = 0
        if (pool.size < MAX_POOL) pool.add(this)
    }

    private fun mapPoint(x: Float, y: Float): FloatArray {
        buffer[0] = x
        buffer[1] = y
        transformation.mapPoints(buffer)
        return buffer
    }

    private fun mapLength(length: Float): Float {
        buffer[0] = length
        buffer[1] = 0f
        transformation.mapVectors(buffer)
        return hypot(buffer[0], buffer[1])
    }

    /** The pool; the static forms below stand for calls with default arguments. */
    companion object U {
        private const val MAX_POOL = 64
        private val pool = ConcurrentLinkedQueue<m0_2>()

        @JvmStatic
        fun n(): m0_2 = pool.poll() ?: m0_2()

        /** Sets the transformation of [vector]; null is none. */
        @JvmStatic
        fun V(vector: m0_2, transformation: Matrix?) {
            if (transformation == null) vector.transformation.reset() else vector.transformation.set(transformation)
            vector.transformation.invert(vector.inverse)
        }

        /** [m0_2.H] with [mask] telling which of size (4) and turn (8) keep their value; [value] is the other. */
        @JvmStatic
        fun H(vector: m0_2, x: Float, y: Float, value: Float, mask: Int) {
            vector.H(
                x, y,
                if (mask and 4 == 0) value else vector.sourceWidth,
                if (mask and 8 == 0) value else vector.sourceRotation
            )
        }

        @JvmStatic
        fun P(vector: m0_2, x: Float, y: Float) = vector.P(x, y)

        private fun rotationOf(matrix: Matrix): Float {
            val values = FloatArray(9).also { matrix.getValues(it) }
            return Math.toDegrees(kotlin.math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]).toDouble()).toFloat()
        }
    }
}
