package ly.img.android.lannovo.utils

import android.graphics.Matrix
import kotlin.math.hypot

/**
 * The transform of an image: its source points and radii, and the matrices that map them. Readers
 * ([TransformBase]) compute mapped values on demand; the actions of this package flag a state dirty
 * or touched so that it is read again.
 */
class ImageTransformState {

    /** A state value with the flags that tell its readers to compute again. */
    class State<T>(var value: T) {
        var dirty = true
        var touched = false
    }

    /** A matrix that maps a single length besides points and radii. */
    class TransformMatrix : Matrix() {
        /** Maps a length along the x axis and returns the length of the mapped vector. */
        fun mapValue(value: Float): Float {
            val vector = floatArrayOf(value, 0f)
            mapVectors(vector)
            return hypot(vector[0], vector[1])
        }
    }

    /** A value mapped from the owner's state; [onChange] flags the owner's state when it changes. */
    abstract class TransformBase(private val onChange: () -> Unit) {
        /** Each reader overrides either this or [mappedRadius]; the other one follows it. */
        open fun computeValue(): Float = mappedRadius

        open val mappedRadius: Float
            get() = computeValue()

        /** Tells the owner that the value must be read again. */
        fun invalidate() = onChange()
    }

    val matrix = Matrix()
    val transformMatrix = TransformMatrix()
    val secondTransformMatrix = TransformMatrix()
    val sourcePoints = State(FloatArray(0))
    val sourceRadius = State(0f)
    val radiusState = State(0f)
    val valueState = State(0f)
    val secondRadiusState = State(0f)
}
