package app.report.callback

import android.view.View
import app.account.ActivityRouteConsumer
import app.action.addToViewModelComposite
import app.blockedlist.ActionConsumer
import app.chat2.ChatFunctionAdapter
import app.chat2.CompletableSourceAdapter
import app.chat2.ReportAccountMapper
import app.chat2.ReportSender
import app.invoice.detail.ConsumerDispatcher
import app.lifestyle.SingleChoice
import app.presentation.ActionRunnable
import id.co.velrotro.app.page.report.ReportActivity
import id.co.velrotro.app.page.report.ReportType
import id.co.velrotro.app.page.report.SubmitResultHandler

/**
 * Click handler for submit button that uses RxJava to process and submit report
 */
class ReportSubmitHandler(
    private val activity: ReportActivity
) : kotlin.jvm.functions.Function1<View, kotlin.Unit> {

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
            is ReportType.Message -> reportType.messageId
            is ReportType.Channel -> reportType.channelId
            is ReportType.User -> reportType.userId
            is ReportType.Account -> reportType.userId
        }
        // When nothing is selected, -1 is sent as the choice unchanged.
        val attributes = mapOf(viewModel.attributeKey to SingleChoice(selectedOptionId))
        val reportUseCase = viewModel.reportUseCase
        val typeName = reportType.typeName
        val accountSingle = reportUseCase.accountRepository.getAccount()
        val mappedAccount = rv.s_2(accountSingle, ChatFunctionAdapter(16, ReportAccountMapper))
        val sendReport = ReportSender(reportUseCase, typeName, targetId, attributes)
        val reportCompletable: dv.b_2 = rv.m_2(mappedAccount, CompletableSourceAdapter(0, sendReport))
        // After the report is sent, load the contact info of the reported user
        val contactRequest = ReportTaskCallable(viewModel, 0, reportType)
        // ReportTaskCallable is a Callable, so the contact lookup runs when it is called, not when
        // this chain is assembled.
        val reportThenContact = reportCompletable.e(rv.b_2(contactRequest))
        val progressConsumer = ActivityRouteConsumer(24, SubmitStartCallback(viewModel))
        val observed = rv.i_2(reportThenContact, progressConsumer).h(fv.a_2.a())
        val finished = rv.f(observed, ActionRunnable(15, viewModel))
        val resultConsumer = ConsumerDispatcher(25, SubmitResultHandler(viewModel, reportType))
        // The subscription is added to the view model's composite, which ties its lifetime to the
        // view model rather than the activity.
        finished.i(resultConsumer, ActionConsumer(10, SubmitErrorCallback(viewModel)))
            .addToViewModelComposite(viewModel)
    }

}
