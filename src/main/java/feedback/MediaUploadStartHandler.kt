package feedback

import gv.c_2

/** Shows loading when the check of the picked media starts; FeedbackRunnable(0) hides it. */
class MediaUploadStartHandler(private val viewModel: FeedbackViewModel) : Function1<c_2, Unit> {
    override fun invoke(disposable: c_2) {
        viewModel.showLoading()
    }
}
