/*
 * Forwards every error to handleThrowable except IOException and its subclasses, which are
 * dropped.
 */
package sticker

import java.io.IOException

class ErrorHandler(private val viewModel: StickerViewModel) : (Throwable) -> Unit {
    override operator fun invoke(error: Throwable) {
        // Network failures are not reported
        if (error !is IOException) {
            viewModel.handleThrowable(error)
        }
    }
}
