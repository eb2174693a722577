/*
 * Sorts share-list errors: when no file is supported, the error is logged and false is passed to
 * listLoaded. Any other error goes to the view model's general handler.
 */
package app.selrolin

import androidx.lifecycle.k
import id.co.velrotro.domain.model.exception.AllFilesNotSupportedException

class ShareErrorHandler(
    private val viewModel: ReceiveSharedViewModel,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if (error is AllFilesNotSupportedException) {
            g50.a_2.a.e(error)
            viewModel.listLoaded.k(false)
        } else {
            viewModel.handleThrowable(error, false)
        }
    }

}
