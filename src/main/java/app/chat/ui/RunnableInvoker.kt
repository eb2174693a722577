/*
 * Runs the function it is given at once, on the caller's thread.
 */
package app.chat.ui

import kotlin.jvm.internal.Lambda

object RunnableInvoker : Lambda<Unit>(1), (() -> Unit) -> Unit {
    override fun invoke(it: () -> Unit) {
        it.invoke()
    }
}
