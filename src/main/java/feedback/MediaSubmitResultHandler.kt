/*
 * Casts its argument to Disposable, failing otherwise, then calls showLoading on the view model.
 */
package feedback

import io.reactivex.disposables.Disposable as DataEvent

class MediaSubmitResultHandler(
    private val viewModel: FeedbackViewModel
) : Function1<Any, Unit> {
    override fun invoke(isSuccess: Any) {
        isSuccess as DataEvent
        viewModel.showLoading()
    }
}
