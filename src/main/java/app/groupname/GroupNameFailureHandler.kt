/*
 * Same as the error handler: forwards a failure's Throwable to handleThrowable unchanged.
 */
package app.groupname

import kotlin.jvm.internal.Lambda

class GroupNameFailureHandler(val viewModel: GroupNameViewModel) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.handleThrowable(throwable)
    }
}
