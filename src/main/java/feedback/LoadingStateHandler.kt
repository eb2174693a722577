package feedback

import id.co.velrotro.app.page.main.setting.feedback.FeedbackActivity

/** Shows the loading dialog while the feedback screen's loading state is true, hides it after. */
class LoadingStateHandler(private val activity: FeedbackActivity) : Function1<Any?, Unit> {
    override fun invoke(loading: Any?) {
        val viewModel = activity.getMainViewModel()
        if (loading == true) viewModel.showLoading() else viewModel.hideLoading()
    }
}
