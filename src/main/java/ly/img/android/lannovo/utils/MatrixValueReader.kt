/*
 * Computes its value by mapping the owner's valueState value through transformMatrix.mapValue, and
 * passes an EnableStateAction to TransformBase.
 */
package ly.img.android.lannovo.utils

class MatrixValueReader(private val owner: ImageTransformState, action: EnableStateAction) : ImageTransformState.TransformBase(action) {
    override fun computeValue(): Float {
        return owner.transformMatrix.mapValue(owner.valueState.value)
    }
}
