/*
 * Logs a failure, then posts null to the view model's file holder, clearing any earlier file.
 */
package app.preview.callbacks

import timber.log.Timber

class ClearFileOnError(private val viewModel: ImageUrlViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
        viewModel.mutableFile.postValue(null)
    }
}
