/*
 * Shows an invoice in a bottom sheet and lets the user save it, then reports the outcome to the
 * parent through fragment results. The invoice arrives as InvoiceArgs in the arguments.
 * onViewCreated fills the fields and wires the buttons, and a save click asks ScanInfoViewModel to
 * bind the invoice number. The view model's state is collected while the fragment is started.
 * Success and AlreadyRedeemed send "key_invoice_info_result" and close the sheet, while the error
 * alert and the close button go through the overridden dismiss, which sends
 * "key_fragment_dismiss".
 */
package app.invoice.bindresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.r_2
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.action.setVisibleOrGone
import app.action.throttleClicksDefault
import app.analytics2.TrackingDispatcher
import app.binding.FragmentInvoiceScanInfoBinding
import app.selection.AlertDialog2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import domain.model.invoice.Invoice
import domain.model.invoice.OfflineInvoice
import domain.model.invoice.OnlineInvoice
import id.co.velrotro.app.R
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.disposables.CompositeDisposable

class InvoiceScanInfoBsdFragment : BottomSheetDialogFragment() {

    /**
     * Holds the throttled click subscriptions from onViewCreated and is released in onDestroy.
     */
    private val disposables = CompositeDisposable()
    private val viewModel: ScanInfoViewModel by viewModel()
    private val analytics: TrackingDispatcher by inject()

    /**
     * Wraps the invoice so it can be stored as one Serializable argument, so the Invoice instance
     * must itself be serializable when the bundle is written.
     */
    class InvoiceArgs(val sid9Invoice: Invoice) : Serializable

    /**
     * Read on first access only, so the arguments must already be set. A missing key throws from
     * !!, and a value of another type throws a ClassCastException.
     */
    private val args: InvoiceArgs by lazy {
        requireArguments().getSerializable("key_param")!! as InvoiceArgs
    }

    /**
     * Assigned in onCreateView, so any use before that throws.
     */
    private lateinit var binding: FragmentInvoiceScanInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.InvoiceBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInvoiceScanInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, and setOnKeyListener replaces any listener the dialog already
        // had.
        dialog?.setOnKeyListener(SecondBackKeyListener(this))
        // Fires on each resume, so returning to the sheet counts as another page view.
        analytics.eventTracker.trackEvent("Sid9_Receipt_PageView")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // At most one of these casts succeeds. If the invoice is neither subtype, both are
            // null and every text below is set to null.
            val onlineInvoice = args.sid9Invoice as? OnlineInvoice
            val offlineInvoice = args.sid9Invoice as? OfflineInvoice
            // Offline invoices hide the tax, subtotal and total group.
            onlyOnlineReceiptsFields.setVisibleOrGone(onlineInvoice != null)

            textInvoiceNo.text = onlineInvoice?.invoiceNo ?: offlineInvoice?.invoiceNo
            textMerchant.text = onlineInvoice?.merchantName ?: offlineInvoice?.merchantName
            textArea.text = onlineInvoice?.merchantArea ?: offlineInvoice?.merchantArea
            // Only an online invoice with a non-null transactionDate gets a date. Every other case
            // sets null.
            textDate.text =
                onlineInvoice?.let {
                    it.transactionDate?.let { it1 -> r_2.v(it1, it.timeZone) }
                }
            textTax.text = onlineInvoice?.tax
            textSubtotal.text = onlineInvoice?.subTotal
            textTotalAmount.text = onlineInvoice?.total

            buttonSave.throttleClicksDefault(disposables) {
                analytics.eventTracker.trackEvent("Sid9_Receipt_clickSave")
                // Uses invoiceNo from the base Invoice, so both subtypes can be saved.
                viewModel.bindInvoice(args.sid9Invoice.invoiceNo)
            }
            buttonClose.throttleClicksDefault(disposables) {
                dismiss()
            }
        }

        // state is a StateFlow, so each restart of collection replays the current value. Equal
        // values are conflated, so after a first Error, a second Error does not reach this block
        // again and shows no new alert.
        viewModel
            .state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    is BindResult.Success -> {
                        analytics.eventTracker.trackEvent("Sid9_Receipt_SaveSuccess")
                        sendResultAndDismiss(it)
                    }

                    is BindResult.AlreadyRedeemed -> {
                        analytics.eventTracker.trackEvent("Sid9_Receipt_SaveRedeemed")
                        sendResultAndDismiss(it)
                    }

                    // Loading is the initial value and changes nothing on screen.
                    BindResult.Loading -> {}
                    BindResult.Error -> {
                        analytics.eventTracker.trackEvent("Sid9_Receipt_SaveError")
                        // With no attached activity, no alert appears and the sheet stays open.
                        activity?.let {
                            AlertDialog2(it) {
                                message = getString(R.string.AlertsContent_SaveFailed)
                                positiveText = getString(R.string.AlertsBtn_Ok)
                                // Closing the alert closes the sheet through the overridden
                                // dismiss, so the parent receives the dismiss result rather than a
                                // bind result.
                                onDismiss = {
                                    this@InvoiceScanInfoBsdFragment.dismiss()
                                }
                            }.show()
                        }
                    }
                }
            }.launchIn(lifecycleScope)
    }

    override fun dismiss() {
        // Sends an empty bundle to signal that the sheet closed without a bind result. The close
        // button and the error path both reach this.
        setFragmentResult("key_fragment_dismiss", Bundle())
        super.dismiss()
    }

    private fun sendResultAndDismiss(it: BindResult) {
        // bundleOf accepts the BindResult only if it is Parcelable or Serializable; otherwise it
        // throws IllegalArgumentException.
        setFragmentResult("key_invoice_info_result", bundleOf("key_bind_invoice_vo" to it))
        // Skips the overridden dismiss() so no dismiss result is sent.
        super.dismiss()
    }
}
