/*
 * Computes its value by mapping the owner's secondRadiusState value through
 * secondTransformMatrix.mapRadius, and passes a SecondStateAction to TransformBase.
 */
package ly.img.android.lannovo.utils

class SecondRadiusReader(private val owner: ImageTransformState, action: SecondStateAction) : ImageTransformState.TransformBase(action) {
    override fun computeValue(): Float {
        return owner.secondTransformMatrix.mapRadius(owner.secondRadiusState.value)
    }
}
