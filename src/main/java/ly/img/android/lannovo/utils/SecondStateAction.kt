/*
 * Marks the owner's secondRadiusState dirty whenever it is invoked as a no-argument callback.
 */
package ly.img.android.lannovo.utils

class SecondStateAction(private val owner: ImageTransformState) : Function0<Unit> {
    override fun invoke() {
        owner.secondRadiusState.dirty = true
    }
}
