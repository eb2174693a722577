/*
 * Passes each Throwable it receives to the view model's handleThrowable, so stream errors are
 * handled there.
 */
package app.lifestyle.detail

import kotlin.jvm.internal.Lambda

class PostErrorHandler(val viewModel: LifeStylePostDetailViewModel) : Lambda<Unit>(1),
    Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        viewModel.handleThrowable(throwable)
    }
}
