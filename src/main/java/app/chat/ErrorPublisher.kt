/*
 * Writes each failure into the view model's error LiveData through k, for observers of error.
 */
package app.chat

import androidx.lifecycle.k

internal class ErrorPublisher(val viewModel: ChatMainViewModel): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.error.k(it)
    }
}
