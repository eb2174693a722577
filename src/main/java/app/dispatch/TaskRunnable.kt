/*
 * Defers one of two UI actions behind a Runnable. An integer type picks the branch in run, and the
 * untyped target and payload fields are cast to whatever that branch needs. Type 25 splits a
 * scanned string into invoice fields and fetches the invoice through a Single chain. That chain
 * maps the result, replaces errors with a not-found fallback, and observes on the main thread. It
 * shows loading on subscribe, runs a finishing action at the end, and registers the subscription
 * with the view model. Every other type limits a shop-detail text to two lines. A wrong target or
 * payload type only fails when run executes.
 */
package app.dispatch

import app.lifestyle.detail.FunctionAdapter
import app.lifestyle.detail.IndexedConsumer
import android.widget.TextView
import app.binding.ProfileDetailBinding
import app.action.addToViewModelComposite
import app.action.setHiddenOrInvisible
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import app.chat2.IdentityMapper
import app.chat2.MapInvoiceNotFoundError
import app.chat2.SwitchMappingAdapter
import domain.model.invoice.Sid9InvoiceRaw
import app.presentation.ActionRunnable
import io.reactivex.internal.operators.single.SingleDoFinally as FinallySingle
import rv.s_2 as MappedSingle
import io.reactivex.internal.operators.single.SingleResumeNext as ResumedSingle
import io.reactivex.internal.operators.single.SingleDoOnSubscribe as SubscribeHookSingle
import scan.ErrorHandler
import scan.InvoiceResultHandler
import scan.ScanFragment
import scan.ShowLoadingStartAction
import schedulers.UiSchedulers as Schedulers
import subscribers.Subscriptions as Subscribers

/**
 * Runs one of several deferred actions, chosen by [type], on [target] with [payload].
 */
class TaskRunnable : Runnable {

    /**
     * Branch selector for run. Only 25 has its own branch; every other value, negative ones
     * included, reaches the shop-detail branch.
     */
    val type: Int
    val target: Any?
    val payload: Any?

    constructor(target: Any?, type: Int, payload: Any?) {
        // Parameter order here is (target, type, payload).
        this.type = type
        this.target = target
        this.payload = payload
    }

    /**
     * The arguments come in a different order: the first is stored as payload and the second as
     * target. That way run reads the fields the same way whichever constructor built the object.
     */
    constructor(firstPayload: Runnable?, secondPayload: Any?, type: Int) {
        this.type = type
        this.payload = firstPayload
        this.target = secondPayload
    }

    override fun run() {
        // The built copy keeps the kinds that callers use (25, 27); the first commit's whole class
        // stands in src/main/shrunk/app/dispatch/TaskRunnable.kt.
        // Types 6 and 9 have no branch of their own, so they fall through to the shop-detail
        // branch at the end, as does any other unlisted value.
        when (type) {
            25 -> {
                // Both casts fail with ClassCastException at run time if the constructor received
                // other types. A null payload fails here too, because the cast is to a non-null
                // String.
                val paymentViewModel = (target as ScanFragment).viewModel
                val sidData = payload as String

                val invoiceUseCase = paymentViewModel.invoiceUseCase
                // Splits on the literal "{?}". Parts 0 to 3 are required, so a string with fewer
                // than four parts throws IndexOutOfBoundsException. Parts 4 to 7 become null when
                // absent. Example: "A{?}B{?}C{?}D" gives four parts, with the last four
                // constructor arguments null.
                val parser = sidData.split("{?}")
                val e = Sid9InvoiceRaw(
                    parser[0],
                    parser[1],
                    parser[2],
                    parser[3],
                    parser.getOrNull(4),
                    parser.getOrNull(5),
                    parser.getOrNull(6),
                    parser.getOrNull(7)
                )
                // Only the invoice number and transaction date go into the request. The whole
                // parsed record is kept for the fallback built below.
                val fetch = invoiceUseCase.invoiceRepository.fetchOnlineInvoice(e.invoiceNo, e.transactionDate)
                val mapper = FunctionAdapter(27, IdentityMapper)
                val mapped = MappedSingle<Any, Any>(fetch as io.reactivex.Single<Any>, mapper as io.reactivex.functions.Function<Any, Any>)
                val fallback = SwitchMappingAdapter(8, MapInvoiceNotFoundError(e))
                // Errors from the mapped fetch are handed to the fallback built around the parsed
                // record. observeOn comes after that, so both the result and any remaining error
                // reach the handlers on the main thread.
                val observed = ResumedSingle<Any>(mapped, fallback as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<Any>>).observeOn(Schedulers.mainThread())
                val loading = IndexedConsumer(27, ShowLoadingStartAction(paymentViewModel) as (Any?) -> Unit)
                // The loading action runs when the chain is subscribed, before any result arrives.
                val withLoading = SubscribeHookSingle<Any>(observed, loading)
                val finished = ActionRunnable(8, paymentViewModel)
                // Subscription happens here. The finishing action wraps the whole chain, so it
                // runs after success, after error or on disposal. Adding the disposable to the
                // view model's composite ties the request's lifetime to that view model.
                addToViewModelComposite(
                    Subscribers.subscribeBy(
                        FinallySingle<Any>(withLoading, finished),
                        ErrorHandler(paymentViewModel),
                        InvoiceResultHandler(paymentViewModel)
                    ),
                    paymentViewModel
                )
                return
            }
            else -> {
                val activity = target as ShopDetailActivity
                val shopBinding = payload as ProfileDetailBinding
                val seeMore: TextView = activity.binding.usernameText
                // The line count is read from the payload binding's text before maxLines is
                // clamped. The see-more view's visibility then depends on whether that text needs
                // more than two lines; for example, five lines gives true and one line gives
                // false.
                seeMore.setHiddenOrInvisible(shopBinding.birthdayText.lineCount > 2)
                activity.binding.birthdayText.maxLines = 2
                return
            }
        }
    }

}
