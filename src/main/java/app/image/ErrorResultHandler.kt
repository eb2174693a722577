/*
 * Handles an image task failure by posting it to fileResult as a failed Result and logging it.
 */
package app.image

import androidx.camera.core.impl.l1_2

class ErrorResultHandler(val viewModel: ImageViewModel) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.fileResult.postValue(Result.failure(error))
        l1_2.e(g50.a_2.a, error, error)
    }
}
