/*
 * Adapts a ProfileViewModel into a Throwable callback that hands each error to handleThrowable.
 */
package app.presentation

import kotlin.jvm.internal.Lambda

class OwnerErrorLambda(private val owner: ProfileViewModel) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        owner.handleThrowable(p1)
    }
}
