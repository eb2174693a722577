/*
 * Shows the user's invoice receipts in a two-tab pager and opens a dialog for each prize the
 * invoice repository reports for the current user. onCreate wires up the toolbar, pager and tabs
 * and observes three LiveData values. Only then does it start the draw check and the banner ad
 * lookup, whose results reach the screen solely through those LiveData values. Prizes wait in
 * pendingReceipts: the first is shown at once, and each later one when a dismissal reaches
 * onDismiss. The back behaviour and the starting tab depend on the two intent extras written by
 * the companion's start.
 */
package id.co.velrotro.app.page.receipt.list

import app.action.addToViewModelComposite
import app.action.throttleClicksInActivityDefault
import ads.AdPlacement
import app.analytics2.TrackingDispatcher
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.MainViewModel
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import id.co.velrotro.app.databinding.ActivityReceiptListBinding
import ab.KoinGetter
import org.koin.core.parameter.parametersOf
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import domain.model.invoice.BindInvoiceRequest2
import app.model.InvoiceGalbeMex
import app.model.InvoicePrizes
import navigation.ActivityLauncher
import app.prize.InvoiceWinPrizeDialog
import app.prize.ReceiptListViewModel
import app.prize.ReceiptPagerAdapter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import views.ChildViews

/**
 * Implements OnDismissListener so that a dismissal delivered here moves the prize queue forward.
 */
class ReceiptListActivity : BaseActivity(), DialogInterface.OnDismissListener {
    /**
     * The screen's view model, also returned by getMainViewModel; the subscriptions in onCreate
     * read its use cases and post into its prizeList and bannerLiveData.
     */
    private val receiptViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, ReceiptListViewModel::class, null) as ReceiptListViewModel
    }
    override fun getMainViewModel(): BaseViewModel = receiptViewModel
    override fun getThemeMode(): Int = 22000
    private val sessionViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, MainViewModel::class, null) as MainViewModel
    }
    /**
     * Inflates the layout without a parent and looks up the required views in the order banner,
     * pager, tabs, toolbar. missingId moves forward before each lookup, so the exception names the
     * first view not found; for example, a layout without the pager reports R.id.pager's resource
     * name. The root must be a ConstraintLayout or the cast fails.
     */
    val binding: ActivityReceiptListBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_receipt_list, null, false)
        // Id of the view that is checked last, reported when it is missing
        var missingId = R.id.imageBanner
        val imageBanner: ImageView? = ChildViews.findById(view, R.id.imageBanner)
        if (imageBanner != null) {
            missingId = R.id.pager
            val pager: ViewPager2? = ChildViews.findById(view, R.id.pager)
            if (pager != null) {
                missingId = R.id.tabType
                val tabType: TabLayout? = ChildViews.findById(view, R.id.tabType)
                if (tabType != null) {
                    missingId = R.id.toolbar
                    val toolbar: Toolbar? = ChildViews.findById(view, R.id.toolbar)
                    if (toolbar != null) {
                        return@lazy ActivityReceiptListBinding(view as ConstraintLayout, imageBanner, pager, tabType, toolbar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val analyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, TrackingDispatcher::class, null) as TrackingDispatcher
    }
    private val pagerAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get({ parametersOf(this@ReceiptListActivity) }, ReceiptPagerAdapter::class, null) as ReceiptPagerAdapter
    }
    /**
     * -1 when the extra is absent, which sends onBackPressed down its else branch.
     */
    private val fromWhere by lazy { intent.getIntExtra(Key_From_Where, -1) }
    /**
     * Null when the extra is absent or is not a BindInvoiceRequest2; in that case the pager stays
     * on its first tab.
     */
    val targetInvoice by lazy { intent.getSerializableExtra(Key_Target_Invoice) as? BindInvoiceRequest2? }
    /**
     * Queue of prizes not yet shown, oldest first: the prizeList observer appends to it and
     * showReceiptSheet removes its head.
     */
    val pendingReceipts = ArrayList<InvoicePrizes>()

    override fun onResume() {
        super.onResume()
        // Recorded on every resume, including returns from other screens, not only when the page
        // first opens.
        analyticsTracker.eventTracker.trackEvent("Sid9Wallet_Main_PageView")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is first touched here, so a missing view throws before any other setup runs.
        setContentView(binding.root)
        binding.toolbar.let { toolbar ->
            toolbar.setNavigationOnClickListener { onBackPressed() }
            toolbar.inflateMenu(R.menu.menu_receipt)
            // Clicks on the notification item's custom action view are throttled and forwarded as
            // that item's action, so they reach the same menu listener as a plain item tap.
            toolbar.menu.findItem(R.id.notification)?.actionView?.throttleClicksInActivityDefault(this) {
                toolbar.menu.performIdentifierAction(R.id.notification, 0)
            }
            toolbar.setOnMenuItemClickListener(app.callbacks.MultiTaskHandler(this, 0, toolbar))
        }
        binding.pager.let {
            it.adapter = pagerAdapter
            // Swiping is off, so the page changes only through tab taps or setCurrentItem.
            it.isUserInputEnabled = false
            TabLayoutMediator(binding.tabType, it) { tab, position ->
                tab.text = getString(
                        when (position) {
                            // Position 0 gets the can-claim label; every other position gets the
                            // has-claim label.
                            0 -> R.string.b2c_invoice_can_claim
                            else -> R.string.b2c_invoice_has_claim
                        }
                )
            }.attach()
            // Registered before the targetInvoice jump at the end of onCreate.
            it.registerOnPageChangeCallback(pageChangeListener)
        }
        // Each emission is appended to the queue rather than replacing it. With an empty queue and
        // an emission of two prizes, the first is shown now and the second waits for onDismiss. An
        // empty emission on an empty queue shows nothing.
        receiptViewModel.prizeList.observe(this) { prizes ->
            pendingReceipts.addAll(prizes)
            if (pendingReceipts.isNotEmpty()) {
                showReceiptSheet(pendingReceipts.first())
            }
        }
        sessionViewModel.isSupportAvailable.observe(this) {
            // true picks btn_notification; false or null picks the unread icon. Each lookup is
            // null-safe, so a missing item or icon is skipped.
            binding.toolbar.menu.findItem(R.id.notification)?.actionView
                    ?.findViewById<ImageView>(R.id.icon)
                    ?.setImageResource(if (it == true) R.drawable.btn_notification else R.drawable.icon_noticitiation_unread)
        }
        receiptViewModel.bannerLiveData.observe(this) {
            // A null banner hides the image; any ad makes it visible.
            binding.imageBanner.visibility = if (it == null) View.GONE else View.VISIBLE
        }
        receiptViewModel.let { viewModel ->
            val invoiceUseCase = viewModel.invoiceUseCase
            val userId = invoiceUseCase.userRepository.getUserId()
            // Fetches the current user's draw results and keeps only invoicePrizes, delivered on
            // the main thread. A failure becomes an empty list, so no dialog opens. The
            // subscription and viewModel.disposables are passed together to c2_2.g.
            c2_2.g(
                    invoiceUseCase.invoiceRepository.checkDraw(userId)
                            .map { it.invoicePrizes }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                viewModel.prizeList.postValue(it)
                            }, {
                                viewModel.prizeList.postValue(emptyList())
                            }),
                    viewModel.disposables
            )
        }
        receiptViewModel.let { viewModel ->
            Maybe.fromCallable { viewModel.adsUseCase.dataRepository.getAdsByAdSlot(AdPlacement.WalletBannerPlacement) }
                    .filter { it.isNotEmpty() }
                    .map { it.first() }
                    .subscribe(
                            { viewModel.bannerLiveData.postValue(it) },
                            { viewModel.bannerLiveData.postValue(null) },
                            { viewModel.bannerLiveData.postValue(null) }
                    )
                    .addToViewModelComposite(viewModel)
        }
        targetInvoice?.run {
            // An updateStatus other than 0 opens tab 0, and 0 opens tab 1; for example,
            // updateStatus 2 selects tab 0. Passing false jumps to the page without animation.
            binding.pager.setCurrentItem(if (updateStatus != 0) 0 else 1, false)
        }
    }

    override fun onDismiss(di: DialogInterface) {
        // Show the next pending prize once the current dialog is closed
        if (pendingReceipts.isNotEmpty())
            showReceiptSheet(pendingReceipts.first())
    }

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Only the second page is tracked; selecting page 0 records nothing.
            if (position == 1){
                analyticsTracker.eventTracker.trackEvent("Sid9Wallet_Main_clickPending")
            }
        }
    }

    /**
     * Expects prizes to be the head of pendingReceipts, which both callers ensure by passing
     * first() after an isNotEmpty check. It copies the prize fields into an InvoiceGalbeMex and
     * shows it in a new dialog.
     */
    fun showReceiptSheet(prizes: InvoicePrizes) {
        val detail = InvoiceGalbeMex(
                prizeLevel = prizes.prizeLevel,
                awardAddress = prizes.awardAddress,
                drawType = prizes.drawType,
                prizeName = prizes.prizeName,
                invoiceNo = prizes.invoiceNo,
                awardPhone = prizes.awardPhone,
                awardDeadline = prizes.awardDeadline,
                transactionYM = prizes.transactionYM
        )
        val dialog = InvoiceWinPrizeDialog()
        dialog.arguments = Bundle().apply {
            // The dialog receives the copied prize under this key.
            putSerializable("KEY_DATA", detail)
        }
        // The tag includes invoiceNo, so dialogs for different invoices get different tags.
        dialog.show(supportFragmentManager, "${InvoiceWinPrizeDialog::class.java.simpleName}-${prizes.invoiceNo}")
        // Removes the head only after the dialog is shown; on an empty list this would throw,
        // which is why callers check first.
        pendingReceipts.removeFirst()
    }

    override fun onBackPressed() {
        when (fromWhere) {
            // Callers that passed 1999 or 2001 get the normal back behaviour. Any other value,
            // including the default -1, opens MainActivity with tab 4 selected and closes this
            // screen.
            1999, 2001 -> super.onBackPressed()
            else -> {
                startActivity(
                    ActivityLauncher.intentFor(this, MainActivity::class.java,
                        Pair("key_switch_tab", 4),
                        Pair("key_sharing_new_post", false)
                    )
                )
                // Finishes so this screen does not remain underneath the newly opened
                // MainActivity.
                finish()
            }
        }
    }

    companion object {
        const val Key_From_Where = "key_from_where"
        const val Key_Target_Invoice = "key_target_invoice"
        const val DEFAULT_TAB = 0

        /**
         * Only builds the Intent; the caller must start it. A null targetInvoice is stored as a
         * null extra and reads back as null.
         */
        fun start(context: Context, fromWhere: Int, targetInvoice: BindInvoiceRequest2?) = Intent(context, ReceiptListActivity::class.java).apply {
            putExtra(Key_From_Where, fromWhere)
            putExtra(Key_Target_Invoice, targetInvoice)
        }

        /** The receipts' arguments, as the intent whose extras a notification's dispatcher copies. */
        fun createArgs(context: Context, fromWhere: Int, targetInvoice: BindInvoiceRequest2?): Intent =
            start(context, fromWhere, targetInvoice)
    }

    /** Builds the intent that opens the receipts from [fromWhere], showing [targetInvoice]'s tab. */
    object ReceiptListNavigator {
        /**
         * Delegates to the companion's start, so it sets the same two extras.
         */
        fun createIntent(context: Context, fromWhere: Int, targetInvoice: BindInvoiceRequest2?) = start(context, fromWhere, targetInvoice)
    }
}
