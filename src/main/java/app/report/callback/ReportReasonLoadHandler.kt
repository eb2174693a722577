package app.report.callback

import android.view.View
import app.action.addToViewModelComposite
import id.co.velrotro.app.page.report.BlockSuccessTracker
import id.co.velrotro.app.page.report.ReportActivity
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Click handler that runs the block request for the reported user
 */
class ReportReasonLoadHandler(
    private val activity: ReportActivity
) : Function1<View, Unit> {

    /**
     * Blocks the reported user; success goes to BlockSuccessTracker, failure to the view model's
     * error handler. The subscription is kept in the view model's composite.
     */
    override fun invoke(p1: View) {
        val viewModel = activity.viewModel
        val reportType = activity.reportType
        // userId is used for every report type, including post and comment reports.
        viewModel.contactInfoUseCase.userRepository.blockUser(reportType.userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ BlockSuccessTracker(viewModel, reportType).invoke(true) }, { viewModel.handleThrowable(it) })
            .addToViewModelComposite(viewModel)
    }
}
