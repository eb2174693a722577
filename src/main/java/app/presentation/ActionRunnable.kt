/*
 * An Rx Action that runs one completion step, chosen by id, on ref. Ref must be of the type that
 * id casts to, or run throws ClassCastException. Several ids call a view model's hideLoading or
 * set one of its loading or error values. Id 1 reports an unblock success event and posts the
 * unblock toast text.
 */
package app.presentation

import app.callbacks2.ChatViewModel2
import app.chat.actions.ChatInfoViewModel
import app.chat2.MessageUseCase
import app.invoice.detail.InvoiceViewModel
import app.lifestyle.detail.LifeStylePostDetailViewModel
import app.lifestyle.explore.LifestyleExploreViewModel
import app.lifestyle.wiring.EditLifeStylePostViewModel
import app.page.binding.ProfileAddressViewModel
import app.pin.PinViewModel
import app.signup2.SignupViewModel
import feedback.FeedbackViewModel
import androidx.lifecycle.i
import androidx.lifecycle.k
import gv.c_2
import io.reactivex.functions.Action
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.page.report.ReportViewModel
import kotlin.jvm.internal.Ref
import openhour.daily.ui.OpenHourDailyViewModel
import previewviewmodel.PreviewViewModel
import scan.ScanViewModel

class ActionRunnable(private val id: Int, private val ref: Any) : Action {
    override fun run() {
        // Any id outside 0 to 15, negative ones included, treats ref as a MessageUseCase and calls
        // its completion handler.
        when (id) {
            0 -> (ref as ProfileViewModel).hideLoading()
            1 -> {
                val viewModel = ref as ChatViewModel2
                viewModel.getAnalytics().trackerComposite.trackEvent("chats_room_unblock_process_success")
                // Throws NullPointerException if App.instance is not set when the action runs.
                viewModel.toastMessage.i(App.instance!!.getString(R.string.Toast_Unblock))
            }
            // The ObjectRef's element is read at run time, so whatever value is stored there by
            // then is disposed; a null element is skipped.
            2 -> ((ref as Ref.ObjectRef<*>).element as c_2?)?.dispose()
            3 -> (ref as SignupViewModel).hideLoading()
            4 -> (ref as LifeStylePostDetailViewModel).loading.k(true)
            5 -> (ref as EditLifeStylePostViewModel).hideLoading()
            6 -> (ref as LifestyleExploreViewModel).loadingStarted.k(false)
            7 -> (ref as OpenHourDailyViewModel).isLoading = false
            8 -> (ref as ScanViewModel).hideLoading()
            9 -> (ref as ProfileAddressViewModel).hideLoading()
            10 -> (ref as FeedbackViewModel).hideLoading()
            11 -> (ref as PinViewModel).hideLoading()
            12 -> (ref as PreviewViewModel).mutableLoading.i(true)
            13 -> (ref as ChatInfoViewModel).hideLoading()
            14 -> (ref as InvoiceViewModel).mutableError.k(false)
            15 -> (ref as ReportViewModel).postLoading.i(false)
            else -> (ref as MessageUseCase).completionHandler.handle()
        }
    }
}
