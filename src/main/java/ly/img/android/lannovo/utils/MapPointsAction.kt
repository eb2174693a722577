/*
 * Overwrites the caller's array with the state's source points, maps it in place through the
 * state's matrix and returns it.
 */
package ly.img.android.lannovo.utils

class MapPointsAction(private val state: ImageTransformState) : (FloatArray) -> FloatArray {
    override fun invoke(pts: FloatArray): FloatArray {
        state.sourcePoints.value.copyInto(pts)
        state.matrix.mapPoints(pts)
        return pts
    }
}
