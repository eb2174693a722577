/*
 * Passes each received throwable, twice, to a static helper along with a shared object.
 */
package app.mapper

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        androidx.camera.core.impl.l1_2.e(g50.a_2.a, error, error)
    }
}
