/*
 * Computes its value by mapping the owner's radiusState value through transformMatrix.mapRadius,
 * and passes a ResetStateAction to TransformBase.
 */
package ly.img.android.lannovo.utils

class MatrixRadiusReader(private val owner: ImageTransformState, action: ResetStateAction) : ImageTransformState.TransformBase(action) {
    override fun computeValue(): Float {
        return owner.transformMatrix.mapRadius(owner.radiusState.value)
    }
}
