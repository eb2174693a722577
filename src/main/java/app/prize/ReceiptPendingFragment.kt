/*
 * Shows the user's pending invoices in a list and switches to a text view when there are none.
 * onCreateView inflates the layout and builds the binding by hand, throwing if a required child
 * view is absent. onViewCreated feeds the repository's invoice stream into invoiceListLiveData,
 * attaches the injected adapter and observes invoiceList to diff each new list into the adapter.
 * Every resume fetches and checks pending invoices again, and a tapped row opens the
 * pending-detail screen with the invoice number and year-month.
 */
package app.prize

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.addToViewModelComposite
import app.action.setHiddenOrInvisible
import app.action.show
import app.analytics2.TrackingDispatcher
import app.base.BaseFragment
import app.binding.CancelDialogBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseViewModel
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.internal.measurement.z8_2
import fv.Schedulers
import id.co.velrotro.app.R
import id.co.velrotro.app.page.receipt.detail.InvoicePendingDetailActivity
import org.koin.android.ext.android.inject
import java.util.TimeZone
import app.model.PendingInvoice

class ReceiptPendingFragment : BaseFragment() {
	@get:JvmName("viewModelValue")
	val viewModel: ReceiptListViewModel by lazy(LazyThreadSafetyMode.NONE) { z8_2.b(this, ReceiptListViewModel::class) }
	override fun getViewModel(): BaseViewModel = viewModel

	private val adapter by inject<ReceiptAdapter>()
	private val analytics by inject<TrackingDispatcher>()

	/**
	 * Set only in onCreateView, so reading it before that throws.
	 */
	private lateinit var binding: CancelDialogBinding

	companion object {
		const val TAB_INDEX = 0
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val view = layoutInflater.inflate(R.layout.fragment_receipt_pending, container, false)

		// Each required view is looked up in turn; the first missing one is reported by name
		var missingId = R.id.recyclerView
		val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.recyclerView)
		if (recyclerView != null) {
			missingId = R.id.textNoReceipts
			val textNoReceipts: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.textNoReceipts)
			if (textNoReceipts != null) {
				missingId = R.id.textWaitForUpload
				val textWaitForUpload: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.textWaitForUpload)
				if (textWaitForUpload != null) {
					binding = CancelDialogBinding(view as ConstraintLayout, recyclerView, textNoReceipts, textWaitForUpload, 1)
					return binding.root
				}
			}
		}
		// missingId names the last view tried, so the message points at the first absent one.
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun onDestroy() {
		// Ends the row click subscriptions that the adapter gathered during this fragment's life,
		// before the base class tears down.
		adapter.disposables.dispose()
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()

		viewModel.invoiceUseCase.run {
			// Runs on every resume. It fetches the user's pending invoices, then checks them as
			// one completable step. Success is ignored and errors go to the view model.
			invoiceRepository.fetchPendingInvoices(userRepository.getUserId())
				.flatMapCompletable { invoiceRepository.checkInvoices(it as List<*>) }
				.observeOn(Schedulers.mainThread())
				.subscribe({}, viewModel::handleThrowable)
				.addToViewModelComposite(viewModel)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.doingText.text = c2_2.e(
			R.drawable.ic_info,
			binding.doingText.textSize.toInt(),
			view.context,
			getString(R.string.Content_PendingDescription),
		)

		// The repository stream is cast without checking. The subscription belongs to the view
		// model's composite, not to the view's lifecycle.
		@Suppress("UNCHECKED_CAST")
		(viewModel.invoiceUseCase.invoiceRepository.observeInvoices() as io.reactivex.Flowable<List<PendingInvoice>>)
			.observeOn(Schedulers.mainThread())
			.subscribe(viewModel.invoiceListLiveData::setValue, viewModel::handleThrowable)
			.addToViewModelComposite(viewModel)

		(binding.recyclerView as RecyclerView).run {
			// The qualifier is needed because, inside run, a bare adapter would refer to the
			// RecyclerView's own property.
			adapter = this@ReceiptPendingFragment.adapter
			layoutManager = LinearLayoutManager(requireContext())
		}

		// The year-month is formatted as yyyyMM in UTC so the detail screen gets the same month
		// that the row's UTC date shows.
		adapter.onItemClick = {
			val transactionYM = androidx.compose.ui.platform.r_2.q(it.createdAt, pattern = "yyyyMM", timeZone = TimeZone.getTimeZone("UTC"))

			analytics.eventTracker.trackEventWithProperties("Sid9Wallet_Pending_clickReceipt", mapOf("receipt_status" to 0))

			val activity = requireActivity()
			activity.startActivity(Intent(activity, InvoicePendingDetailActivity::class.java).apply {
				putExtra("key_invoice_number", it.invoiceNo)
				putExtra("key_transaction_y_m", transactionYM)
			})
		}

		// Observed with the view lifecycle as owner, so updates stop arriving once this view is
		// destroyed.
		viewModel.invoiceList.observe(viewLifecycleOwner) { list ->
			val hasData = list.isNotEmpty()

			// The list view is shown and the text view is hidden only when at least one invoice
			// arrives.
			if (hasData) {
				binding.recyclerView.show()
				binding.cancelText.setHiddenOrInvisible(false)

				adapter.run {
					// The diff must compare the old items against the new list before the items
					// are replaced, or dispatching would see no change.
					val diffResult = DiffUtil.calculateDiff(PendingInvoiceDiffCallback(items, list))
					items.clear()
					items.addAll(list)
					diffResult.dispatchUpdatesTo(this)
				}
			} else {
				// On an empty list the rows stay as they were; only the visibility changes.
				binding.recyclerView.setHiddenOrInvisible(false)
				binding.cancelText.show()
			}
		}
	}
}
