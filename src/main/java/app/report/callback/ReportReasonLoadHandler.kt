package app.report.callback

import android.view.View
import app.action.addToViewModelComposite
import app.blockedlist.ActionConsumer
import app.chat2.IsFirstEntryValid
import app.invoice.detail.ConsumerDispatcher
import app.lifestyle.detail.FunctionAdapter
import id.co.velrotro.app.page.report.BlockSuccessTracker
import id.co.velrotro.app.page.report.ReportActivity

/**
 * Click handler that runs the block request for the reported user
 */
class ReportReasonLoadHandler(
    private val activity: ReportActivity
) : Function1<View, Unit> {

    /**
     * Blocks the reported user, then looks that user up.
     */
    override fun invoke(p1: View) {
        val viewModel = activity.viewModel
        val reportType = activity.reportType
        val contactInfoUseCase = viewModel.contactInfoUseCase
        // userId is used for every report type, including message and channel reports.
        val blockCompletable = contactInfoUseCase.blockUser(reportType.userId)
        val userSingle = contactInfoUseCase.userRepository.getUser(reportType.userId)
        val mappedUser = rv.s_2(userSingle, FunctionAdapter(15, IsFirstEntryValid))
        val request = blockCompletable.e(mappedUser).h(fv.a_2.a())
        val successConsumer = ConsumerDispatcher(24, BlockSuccessTracker(viewModel, reportType))
        // Success goes to BlockSuccessTracker and failure to BlockErrorCallback. The subscription
        // is kept in the view model's composite.
        request.i(successConsumer, ActionConsumer(9, BlockErrorCallback(viewModel)))
            .addToViewModelComposite(viewModel)
    }
}
