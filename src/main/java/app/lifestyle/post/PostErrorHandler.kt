/*
 * Error handler for the post screen. It logs any error that is not an IgnoreException, then resets
 * the view model.
 */
package app.lifestyle.post

import androidx.camera.core.impl.l1_2
import app.log.Logger
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity
import id.co.velrotro.domain.model.exception.IgnoreException

class PostErrorHandler(
    private val activity: AddLifeStylePostActivity
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        if (throwable !is IgnoreException) {
            l1_2.e(Logger.tree, throwable, throwable)
        }
        // The reset also runs for ignored errors, so every failure returns the view model to its
        // reset state.
        activity.mainViewModel.reset()
    }
}
