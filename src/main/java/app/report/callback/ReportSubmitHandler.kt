package app.report.callback

import android.view.View
import app.action.addToViewModelComposite
import app.lifestyle.SingleChoice
import id.co.velrotro.app.page.report.ReportActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import id.co.velrotro.app.page.report.ReportType
import id.co.velrotro.app.page.report.SubmitResultHandler

/**
 * Click handler for submit button that uses RxJava to process and submit report
 */
class ReportSubmitHandler(
    private val activity: ReportActivity
) : (View) -> Unit {

    /**
     * Builds one request: send the report with the current account, then load the reported user's
     * contact info. It ends in a single success or error callback.
     */
    override fun invoke(p1: View) {
        val viewModel = activity.viewModel
        val reportType = activity.reportType
        // Id of the first selected option, or -1 when none is selected
        val selectedOptionId = viewModel.friendList.value
            ?.firstOrNull { it.selected }
            ?.optionValue?.optionId ?: -1
        // Id of the reported target for this report type
        val targetId = when (reportType) {
            is ReportType.Post -> reportType.postId
            is ReportType.Comment -> reportType.commentId
            else -> reportType.userId
        }
        // When nothing is selected, -1 is sent as the choice unchanged.
        val attributes = mapOf(viewModel.reportReason.orEmpty() to SingleChoice(selectedOptionId))
        // The subscription is added to the view model's composite, which ties its lifetime to the
        // view model rather than the activity.
        viewModel.reportUseCase.reportRepository.sendNotification(targetId, reportType.type, attributes)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.postLoading.value = true }
            .doFinally { viewModel.postLoading.value = false }
            .subscribe({ SubmitResultHandler(viewModel, reportType).invoke(true) }, { viewModel.handleThrowable(it) })
            .addToViewModelComposite(viewModel)
    }

}
