/*
 * Marks the owner's valueState dirty whenever it is invoked as a no-argument callback.
 */
package ly.img.android.lannovo.utils

class EnableStateAction(private val owner: ImageTransformState) : Function0<Unit> {
    override fun invoke() {
        owner.valueState.dirty = true
    }
}
