/*
 * Gives the owner's source radius mapped through the owner's matrix, worked out again on every
 * read; the mark-dirty listener goes to the base class.
 */
package ly.img.android.lannovo.utils

class RadiusProvider(val owner: ImageTransformState, markDirtyListener: MarkDirtyAction) :
    ImageTransformState.TransformBase(markDirtyListener) {
    override val mappedRadius: Float
        get() {
            owner.apply {
                return matrix.mapRadius(sourceRadius.value)
            }
        }
}
