/*
 * On failure it calls the toast live data's k with progress, then refreshPostLikeState with the
 * message id, then handleThrowable with the error, in that order.
 */
package app.lifestyle2

import androidx.lifecycle.k
internal class HandleRetryError(
    private val viewModel: PostFeedViewModel,
    private val progress: Int,
    private val messageResId: Int,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.toastLiveData.k(progress)
        viewModel.refreshPostLikeState(messageResId)
        viewModel.handleThrowable(it)
    }
}
