/*
 * Each call flags the shared state's source radius as dirty, and does nothing else.
 */
package ly.img.android.lannovo.utils

class MarkDirtyAction(private val state: ImageTransformState) : () -> Unit {
    override fun invoke() {
        state.sourceRadius.dirty = true
    }
}
