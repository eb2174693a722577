/*
 * Maps errors from loading a post onto the view model's state. Each of the three known exceptions
 * sets its own flag to true: not found, reported, or user blocked. Any other error goes to
 * handleThrowable.
 */
package app.lifestyle.detail

import id.co.velrotro.domain.model.exception.LifestylePostNotFoundException
import id.co.velrotro.domain.model.exception.LifestylePostReportedException
import id.co.velrotro.domain.model.exception.LifestyleUserBlockedException

class PostErrorStateHandler(private val viewModel: LifeStylePostDetailViewModel) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (error) {
            is LifestylePostNotFoundException -> viewModel.postNotFound.postValue(true)
            is LifestylePostReportedException -> viewModel.postReported.value = true
            is LifestyleUserBlockedException -> viewModel.userBlocked.value = true
            else -> viewModel.handleThrowable(error)
        }
    }
}
