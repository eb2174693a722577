/*
 * Hands each throwable to l1_2.e together with g50.a_2.a, passing the cause in two argument slots.
 */
package app.chat.ui

object LogErrorHandler : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        androidx.camera.core.impl.l1_2.e(g50.a_2.a, cause, cause)
    }
}
