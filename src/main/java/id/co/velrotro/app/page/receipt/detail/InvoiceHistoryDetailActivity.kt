/*
 * Shows one receipt's details and draw results, loaded by the invoice number and year-month passed
 * in the launching intent. onCreate inflates and checks the views, subscribes to the repository
 * stream for that invoice, starts a load, wires debounced clicks, and hands the view model's
 * LiveData to helper observers that update the screen. Claiming fetches the monthly and yearly
 * prizes together. Prize details are then shown one dialog at a time through pendingPrizeDetails:
 * showPrizeDialog consumes the head of the queue and onDismiss shows the next. Each subscription
 * is held by either the view model's composite or the activity's.
 */
package id.co.velrotro.app.page.receipt.detail

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import id.co.velrotro.app.page.scannedfile.ScannedFileActivity
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import app.analytics.AnalyticsProvider
import app.base.BaseActivity
import bindings.DetailBinding
import android.content.Intent
import android.net.Uri
import app.model.InvoiceDetail
import ab.KoinGetter
import id.co.velrotro.app.R
import app.invoice.detail.InvoiceHistoryBindFunction
import app.invoice.detail.InvoiceHistoryErrorToggle
import app.invoice.detail.InvoiceHistoryListAppender
import app.invoice.detail.InvoiceHistoryLoadingToggle
import app.invoice.detail.InvoiceListLoadObserver
import app.invoice.detail.InvoiceLoadErrorHandler
import app.invoice.detail.InvoiceViewModel
import app.model.InvoiceGalbeMex
import app.prize.InvoiceWinPrizeDialog
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import invoice.InvoicePrizeErrorHandler
import invoice.InvoicePrizeLoadedHandler
import repository.InvoicePrizeCombiner
import java.util.Date
import app.analytics2.TrackingDispatcher
import com.jakewharton.rxbinding2.view.RxView as ViewClicks
import views.ViewLookup as ViewFinder

/**
 * Implements DialogInterface.OnDismissListener so the activity itself can act as the listener that
 * advances the prize dialog queue.
 */
class InvoiceHistoryDetailActivity : BaseActivity(), DialogInterface.OnDismissListener {


    /**
     * Resolved from this activity's Koin scope on first use. The SYNCHRONIZED lazy gives
     * concurrent first accesses one instance, and the same lookup pattern serves the two
     * properties below.
     */
    private val invoiceViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, InvoiceViewModel::class, null) as InvoiceViewModel
    }
    private val trackingRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, AnalyticsProvider::class, null) as AnalyticsProvider
    }
    /**
     * Used only in onResume to send the page view event.
     */
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, TrackingDispatcher::class, null) as TrackingDispatcher
    }
    /**
     * Read from the launching intent on first access, which happens in onCreate. A missing extra
     * makes !! throw NullPointerException there, so launchers must always put key_invoice_number.
     */
    val invoiceNumber by lazy {
        intent.getStringExtra("key_invoice_number")!!
    }
    /**
     * Passed together with the invoice number to every loadInvoice call. It also must be present
     * in the intent, or !! throws on first access.
     */
    val transactionYearMonth by lazy {
        intent.getStringExtra("key_transaction_y_m")!!
    }

    // Prize details waiting to be shown, one dialog after another
    val pendingPrizeDetails = ArrayList<InvoiceGalbeMex>()


    // Inflates the layout and binds every required child view, failing on the first one that is missing
    val binding: DetailBinding by lazy {
        // Inflated with no parent, so the root gets no layout params from a container until
        // setContentView attaches it.
        val view = layoutInflater.inflate(R.layout.activity_invoice_history_detail, null, false)

        // A null lookup throws with the resource's full name. Each as-cast below throws
        // ClassCastException if the view has a different type.
        fun requireChild(id: Int): View =
            ViewFinder.findChild(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views that are checked but not kept still make a layout that lacks them, or has them
        // with another type, fail here rather than later.
        requireChild(R.id.guideline4) as Guideline
        val imageBack = requireChild(R.id.imageBack) as AppCompatImageView
        val imageBarcode = requireChild(R.id.imageBarcode) as AppCompatImageView
        val imageDottedLine = requireChild(R.id.imageDottedLine) as AppCompatImageView
        requireChild(R.id.imageFile) as AppCompatImageView
        val imageMonthlyLuckyDrawStatus = requireChild(R.id.imageMonthlyLuckyDrawStatus) as AppCompatImageView
        val imageMonthlyWinBadge = requireChild(R.id.imageMonthlyWinBadge) as AppCompatImageView
        val imageYearlyLuckyDrawStatus = requireChild(R.id.imageYearlyLuckyDrawStatus) as AppCompatImageView
        val imageYearlyWinBadge = requireChild(R.id.imageYearlyWinBadge) as AppCompatImageView
        requireChild(R.id.layoutActionBar) as ConstraintLayout
        requireChild(R.id.layoutDrawResults) as ConstraintLayout
        requireChild(R.id.layoutMonthly) as ConstraintLayout
        val layoutReceiptBarcode = requireChild(R.id.layoutReceiptBarcode) as ConstraintLayout
        requireChild(R.id.layoutReceiptInfo) as ConstraintLayout
        requireChild(R.id.layoutYearly) as ConstraintLayout
        val progress = requireChild(R.id.progress) as ProgressBar
        val textBarcode = requireChild(R.id.textBarcode) as AppCompatTextView
        val textClaimThePrize = requireChild(R.id.textClaimThePrize) as AppCompatTextView
        requireChild(R.id.textDrawResultsTitle) as AppCompatTextView
        val textLoading = requireChild(R.id.textLoading) as AppCompatTextView
        requireChild(R.id.textLuckyDrawNumber) as AppCompatTextView
        val textMonthlySubtitle = requireChild(R.id.textMonthlySubtitle) as AppCompatTextView
        requireChild(R.id.textMonthlyTitle) as AppCompatTextView
        requireChild(R.id.textNewGroup) as TextView
        requireChild(R.id.textPendingState) as AppCompatTextView
        val textReceiptAmountSubtitle = requireChild(R.id.textReceiptAmountSubtitle) as AppCompatTextView
        requireChild(R.id.textReceiptAmountTitle) as AppCompatTextView
        val textReceiptAreaSubtitle = requireChild(R.id.textReceiptAreaSubtitle) as AppCompatTextView
        requireChild(R.id.textReceiptAreaTitle) as AppCompatTextView
        requireChild(R.id.textReceiptInfoTitle) as AppCompatTextView
        val textReceiptMerchantSubtitle = requireChild(R.id.textReceiptMerchantSubtitle) as AppCompatTextView
        requireChild(R.id.textReceiptMerchantTitle) as AppCompatTextView
        val textReceiptNumberSubtitle = requireChild(R.id.textReceiptNumberSubtitle) as AppCompatTextView
        requireChild(R.id.textReceiptNumberTitle) as AppCompatTextView
        requireChild(R.id.textReceiptSubTotalTitle) as AppCompatTextView
        val textReceiptSubtotalSubtitle = requireChild(R.id.textReceiptSubtotalSubtitle) as AppCompatTextView
        val textReceiptTaxSubtitle = requireChild(R.id.textReceiptTaxSubtitle) as AppCompatTextView
        requireChild(R.id.textReceiptTaxTitle) as AppCompatTextView
        val textReceiptTimeSubtitle = requireChild(R.id.textReceiptTimeSubtitle) as AppCompatTextView
        requireChild(R.id.textReceiptTimeTitle) as AppCompatTextView
        val textRetry = requireChild(R.id.textRetry) as AppCompatTextView
        val textScannedFile = requireChild(R.id.textScannedFile) as AppCompatTextView
        val textUnableLoad = requireChild(R.id.textUnableLoad) as AppCompatTextView
        val textYearlySubtitle = requireChild(R.id.textYearlySubtitle) as AppCompatTextView
        requireChild(R.id.textYearlyTitle) as AppCompatTextView
        val viewBlock = requireChild(R.id.viewBlock)
        val viewBlock1 = requireChild(R.id.viewBlock1)
        val viewInvoice = requireChild(R.id.viewInvoice) as NestedScrollView
        val viewMonthlyBackground = requireChild(R.id.viewMonthlyBackground)
        val viewYearlyBackground = requireChild(R.id.viewYearlyBackground)

        // The root must be a RelativeLayout. The arguments must follow DetailBinding's parameter
        // order, because many neighbours share a type and a swapped pair would still compile.
        DetailBinding(
            view as RelativeLayout, imageBack, imageBarcode, imageDottedLine,
            imageMonthlyLuckyDrawStatus, imageMonthlyWinBadge, imageYearlyLuckyDrawStatus,
            imageYearlyWinBadge, layoutReceiptBarcode, progress, textBarcode, textClaimThePrize,
            textLoading, textMonthlySubtitle, textReceiptAmountSubtitle, textReceiptAreaSubtitle,
            textReceiptMerchantSubtitle, textReceiptNumberSubtitle, textReceiptSubtotalSubtitle,
            textReceiptTaxSubtitle, textReceiptTimeSubtitle, textRetry, textScannedFile,
            textUnableLoad, textYearlySubtitle, viewBlock, viewBlock1, viewInvoice,
            viewMonthlyBackground, viewYearlyBackground
        )
    }

    override fun getThemeMode(): Int = 22000

    override fun getMainViewModel(): InvoiceViewModel {
        return invoiceViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access to binding runs the lazy inflation and all the view checks, so a
        // layout mismatch crashes during onCreate.
        setContentView(binding.root)
        val viewModel = getMainViewModel()
        // The repository stream is cast to a Flowable of InvoiceDetail lists. Lists go to
        // InvoiceListLoadObserver and errors to InvoiceLoadErrorHandler, both on the main thread.
        // The disposable joins the view model's composite, so it follows the view model's lifetime
        // rather than the activity's.
        @Suppress("UNCHECKED_CAST")
        (viewModel.invoiceUseCase.invoiceRepository.observeInvoice(invoiceNumber) as io.reactivex.Flowable<List<InvoiceDetail>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InvoiceListLoadObserver(viewModel), InvoiceLoadErrorHandler(viewModel))
            .addToViewModelComposite(viewModel)
        // The load is requested after the stream subscription, so the observer is already attached
        // when it runs.
        getMainViewModel().loadInvoice(invoiceNumber, transactionYearMonth)
        // OR-ing in UNDERLINE_TEXT_FLAG underlines the link text while keeping the paint flags
        // already set.
        binding.textScannedFile.paintFlags = binding.textScannedFile.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Each click stream passes through debounceOneSecond before acting. This subscription and
        // those below go to the activity's composite.
        ViewClicks.clicks(binding.imageBack).debounceOneSecond()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onBackPressed() }
            .addToActivityComposite(this)
        // The scanned file link opens the scanned receipt file; the claim text shows the invoice's prizes.
        ViewClicks.clicks(binding.textScannedFile).debounceOneSecond()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openScannedFile() }
            .addToActivityComposite(this)
        ViewClicks.clicks(binding.textClaimThePrize).debounceOneSecond()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { claimPrizes() }
            .addToActivityComposite(this)
        // Retry repeats onCreate's loadInvoice call with the same two intent values.
        ViewClicks.clicks(binding.textRetry).debounceOneSecond()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { getMainViewModel().loadInvoice(invoiceNumber, transactionYearMonth) }
            .addToActivityComposite(this)
        // These observers are tied to this activity's lifecycle, so they get updates only while it
        // is at least started and are removed when it is destroyed.
        getMainViewModel().invoice.observe(this, InvoiceHistoryBindFunction(this))
        getMainViewModel().loading.observe(this, InvoiceHistoryLoadingToggle(this))
        getMainViewModel().error.observe(this, InvoiceHistoryErrorToggle(this))
        getMainViewModel().invoiceList.observe(this, InvoiceHistoryListAppender(this))
    }

    /** Opens the loaded invoice's scanned file; nothing happens before the invoice has loaded. */
    private fun openScannedFile() {
        val fileUrl = getMainViewModel().invoice.value?.fileUrl ?: return
        startActivity(Intent(this, ScannedFileActivity::class.java).putExtra(ScannedFileActivity.KEY_IMAGE_URL, fileUrl))
    }

    /** Fetches the loaded invoice's monthly and yearly prizes (none for a draw it did not win); a dialog shows each. */
    private fun claimPrizes() {
        // A click before the invoice has loaded does nothing.
        val invoice = getMainViewModel().invoice.value ?: return
        val useCase = getMainViewModel().invoiceUseCase
        // An id of zero or less means there is nothing to fetch, so a locally built
        // InvoiceGalbeMex is emitted and zip still gets two values. Otherwise the prize is fetched
        // by the id as a string plus the current user's id. For example, with monthlyPrizeId 5 and
        // yearlyPrizeId 0, only the monthly prize reaches the repository.
        fun prize(id: Int): Single<InvoiceGalbeMex> = if (id <= 0) Single.just(InvoiceGalbeMex("", Date(), "", "", "", "", "", Date()))
            else useCase.invoiceRepository.fetchInvoiceGalbeMex(id.toString(), useCase.userRepository.getUserId()).map { it as InvoiceGalbeMex }
        // zip emits once both Singles succeed and merges them through InvoicePrizeCombiner. If
        // either one fails, the error goes to InvoicePrizeErrorHandler instead.
        Single.zip(prize(invoice.monthlyPrizeId), prize(invoice.yearlyPrizeId), BiFunction(InvoicePrizeCombiner::invoke))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InvoicePrizeLoadedHandler(getMainViewModel())::invoke, InvoicePrizeErrorHandler(getMainViewModel())::invoke)
            .addToActivityComposite(this)
    }

    /**
     * Shows one prize dialog with the prize passed as a serializable argument under KEY_DATA, then
     * drops the head of pendingPrizeDetails. Callers must pass the queue's first element while the
     * queue is non-empty. removeFirst throws NoSuchElementException on an empty list, and it
     * removes the head whatever prize was passed.
     */
    fun showPrizeDialog(invoice: InvoiceGalbeMex) {
        val dialog = InvoiceWinPrizeDialog()
        val args = Bundle()
        args.putSerializable("KEY_DATA", invoice)
        dialog.arguments = args
        // The tag includes the invoice number, so dialogs for different invoices get distinct
        // tags.
        dialog.show(supportFragmentManager, "InvoiceWinPrizeDialogFragment-${invoice.invoiceNo}")
        pendingPrizeDetails.removeFirst()
    }

    /**
     * When called, this shows the next queued prize, if there is one. Because showPrizeDialog
     * removes the head, a queue of two takes two calls to empty, and a third call does nothing.
     */
    public override fun onDismiss(dialog: DialogInterface) {
        if (pendingPrizeDetails.isNotEmpty()) {
            showPrizeDialog(pendingPrizeDetails.first())
        }
    }


    override fun onResume() {
        super.onResume()

            // Sent on every resume, so each return to this screen records another page view.
            analytics.eventTracker.trackEvent("Sid9Wallet_Detail_PageView")
    }

    companion object {
        /** The first page of the invoice's details. */
        const val INITIAL_INDEX = 0
    }
}
