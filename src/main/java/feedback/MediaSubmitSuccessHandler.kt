/*
 * Used at subscription time by SendFeedbackAction; a non-Disposable argument fails the cast before
 * showLoading runs.
 */
package feedback

import io.reactivex.disposables.Disposable as DataEvent

class MediaSubmitSuccessHandler(
    private val viewModel: FeedbackViewModel
) : Function1<Any, Unit> {
    override fun invoke(isSuccess: Any) {
        isSuccess as DataEvent
        viewModel.showLoading()
    }
}
