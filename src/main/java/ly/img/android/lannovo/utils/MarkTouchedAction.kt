/*
 * Each call flags the shared state's source points as touched, and does nothing else.
 */
package ly.img.android.lannovo.utils

class MarkTouchedAction(private val state: ImageTransformState) : () -> Unit {
    override fun invoke() {
        state.sourcePoints.touched = true
    }
}
