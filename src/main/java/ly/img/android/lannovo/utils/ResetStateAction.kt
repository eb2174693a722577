/*
 * Marks the owner's radiusState dirty whenever it is invoked as a no-argument callback.
 */
package ly.img.android.lannovo.utils

class ResetStateAction(private val owner: ImageTransformState) : Function0<Unit> {
    override fun invoke() {
        owner.radiusState.dirty = true
    }
}
