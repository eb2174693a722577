/*
 * Shows the details of one pending invoice, identified by two intent extras, and binds its view
 * model's state to the layout. In onCreate the activity subscribes to the repository stream for
 * that invoice number, passing items and errors to the list and error callbacks, and then asks the
 * view model to fetch. Back and retry clicks are debounced streams. Loading and error flags switch
 * the overlay and retry views, and each invoice emission fills three text rows.
 */
package id.co.velrotro.app.page.receipt.detail

import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import com.jakewharton.rxbinding2.view.RxView
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import id.co.velrotro.app.databinding.ActivityInvoicePendingDetailBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import app.invoice.detail.InvoiceErrorCallback
import app.invoice.detail.InvoiceListCallback
import app.model.InvoiceDetail
import org.koin.android.ext.android.inject
import app.invoice.detail.InvoiceViewModel2 as InvoicePendingViewModel

class InvoicePendingDetailActivity : BaseActivity() {

    private val viewModel: InvoicePendingViewModel by inject()

    internal val invoiceNumber: String by lazy {
        // Throws if the extra is missing; because the property is lazy, this happens on its first
        // read in onCreate, not at construction.
        intent.getStringExtra("key_invoice_number")!!
    }

    internal val transactionYearMonth: String by lazy {
        intent.getStringExtra("key_transaction_y_m")!!
    }

    val binding: ActivityInvoicePendingDetailBinding by lazy {
        ActivityInvoicePendingDetailBinding.inflate(layoutInflater)
    }


    public override fun getMainViewModel() = mainViewModel

    /**
     * The JvmName keeps this property's generated getter from clashing with the getMainViewModel
     * override above, which has the same JVM signature.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: InvoicePendingViewModel
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Request tied to the view model's subscriptions, not the activity's
        @Suppress("UNCHECKED_CAST")
        (viewModel.invoiceUseCase.invoiceRepository.observeInvoice(invoiceNumber) as io.reactivex.Flowable<List<InvoiceDetail>>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ InvoiceListCallback(viewModel)(it) }, { InvoiceErrorCallback(viewModel)(it) })
            .addToViewModelComposite(viewModel)
		// Requested only after the stream above is subscribed, using both intent keys.
		viewModel.fetchInvoice(invoiceNumber, transactionYearMonth)
        
		// These click subscriptions are disposed with the activity's composite, unlike the
		// repository subscription, which belongs to the view model.
		RxView.clicks(binding.imageBack).debounceOneSecond().observeOn(AndroidSchedulers.mainThread())
			.subscribe { onBackPressed() }
			.addToActivityComposite(this)
        // Retry repeats the initial fetch with the same invoice number and year-month.
        RxView.clicks(binding.textRetry).debounceOneSecond().observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.fetchInvoice(invoiceNumber, transactionYearMonth) }
            .addToActivityComposite(this)
		viewModel.invoices.observe(this) { invoice ->
		    with(binding) {
                // An empty string shows as "-", so an empty merchantName displays "-".
                textReceiptMerchantSubtitle.text = invoice.merchantName.takeIf { it.isNotEmpty() } ?: "-"
                textReceiptNumberSubtitle.text = invoice.invoiceNumber.takeIf { it.isNotEmpty() } ?: "-"
                textReceiptAreaSubtitle.text = invoice.merchantArea.takeIf { it.isNotEmpty() } ?: "-"
            }
        }
		viewModel.loading.observe(this) { isLoading ->
            with(binding) {
                // One flag drives all three views, so the progress, label and blocking view appear
                // and hide together.
                val visibility = if (isLoading) View.VISIBLE else View.GONE
                progress.visibility = visibility
                textLoading.visibility = visibility
                viewBlock.visibility = visibility
            }
        }
		viewModel.error.observe(this) { isError ->
            with(binding) {
                // A false flag hides both the message and the retry button.
                val visibility = if (isError) View.VISIBLE else View.GONE
                textUnableLoad.visibility = visibility
                textRetry.visibility = visibility
            }
        }
    }
}
