/*
 * Shows a bottom sheet where a typed code is echoed, masked, across five digit views. onCreateView
 * inflates the layout, checks that every required child exists and builds the binding.
 * onViewCreated then wires debounced clicks on the close button, the redeem button and the
 * password area, adds the masking watcher, and observes isLoading to dismiss the dialog. The click
 * subscriptions share one CompositeDisposable, which is disposed when the dialog is dismissed. The
 * binding has to exist before onViewCreated runs, and the fragment lifecycle calls onCreateView
 * first.
 */
package app.shop.myvoucher

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import com.jakewharton.rxbinding2.view.RxView
import app.action.debounceOneSecond
import app.binding.FragmentMyvoucherRedeemBinding
import app.call.ui.ActionConsumer
import app.call.ui.ActionDispatcher
import app.chatinfo.sheet.FunctionWrapper
import app.shop.voucher.DialogKeyListener
import c30.n_2
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.gms.internal.measurement.z8_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import io.reactivex.disposables.CompositeDisposable
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.mine.MyVoucherDetailActivity

class RedeemBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * NONE skips synchronization, so this is only safe when first read on a single thread; it is
     * resolved on first access and kept afterwards.
     */
    val redeemViewModel: RedeemViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z8_2.b(this, RedeemViewModel::class) as RedeemViewModel
    }

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMyvoucherRedeemBinding

    /**
     * Casts the host to MyVoucherDetailActivity on first access, so the sheet throws
     * ClassCastException if it reads this while hosted by any other activity.
     */
    val parentViewModel by lazy {
        (activity as MyVoucherDetailActivity).voucher
    }

    /**
     * Once disposed, a CompositeDisposable also disposes anything added later.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each lookup first records its id in missingId, so a null result leaves missingId naming the
     * view that was not found. On success the run block returns from onCreateView; it falls
     * through to the throw only on a missing view. The cards, textContent and textTitle are
     * checked for presence but are not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_myvoucher_redeem, container, false)
        // Id of the first required child that is not found
        var missingId = R.id.buttonClose
        run {
            val buttonClose = n_2.j(view, R.id.buttonClose) as ImageButton? ?: return@run
            missingId = R.id.buttonRedeem
            val buttonRedeem = n_2.j(view, R.id.buttonRedeem) as MaterialButton? ?: return@run
            missingId = R.id.cardPassword1
            n_2.j(view, R.id.cardPassword1) as MaterialCardView? ?: return@run
            missingId = R.id.cardPassword2
            n_2.j(view, R.id.cardPassword2) as MaterialCardView? ?: return@run
            missingId = R.id.cardPassword3
            n_2.j(view, R.id.cardPassword3) as MaterialCardView? ?: return@run
            missingId = R.id.cardPassword4
            n_2.j(view, R.id.cardPassword4) as MaterialCardView? ?: return@run
            missingId = R.id.cardPassword5
            n_2.j(view, R.id.cardPassword5) as MaterialCardView? ?: return@run
            missingId = R.id.editCode
            val editCode = n_2.j(view, R.id.editCode) as EditText? ?: return@run
            missingId = R.id.textContent
            n_2.j(view, R.id.textContent) as TextView? ?: return@run
            missingId = R.id.textPassword1
            val textPassword1 = n_2.j(view, R.id.textPassword1) as TextView? ?: return@run
            missingId = R.id.textPassword2
            val textPassword2 = n_2.j(view, R.id.textPassword2) as TextView? ?: return@run
            missingId = R.id.textPassword3
            val textPassword3 = n_2.j(view, R.id.textPassword3) as TextView? ?: return@run
            missingId = R.id.textPassword4
            val textPassword4 = n_2.j(view, R.id.textPassword4) as TextView? ?: return@run
            missingId = R.id.textPassword5
            val textPassword5 = n_2.j(view, R.id.textPassword5) as TextView? ?: return@run
            missingId = R.id.textTitle
            n_2.j(view, R.id.textTitle) as TextView? ?: return@run
            missingId = R.id.viewPassword
            val viewPassword = n_2.j<View>(view, R.id.viewPassword) ?: return@run
            binding = FragmentMyvoucherRedeemBinding(
                view as ConstraintLayout,
                buttonClose,
                buttonRedeem,
                editCode,
                textPassword1,
                textPassword2,
                textPassword3,
                textPassword4,
                textPassword5,
                viewPassword
            )
            return binding.root
        }
        // Reached only when some lookup returned null, and reports that view's resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops all click subscriptions, so the buttons stop reacting even if the fragment object
        // is shown again.
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        val dialog = this.dialog
        // Set again on every resume, while the dialog exists, replacing any earlier key listener.
        dialog?.setOnKeyListener(DialogKeyListener())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close clicks are debounced the same way as the other buttons and dismiss the dialog if
        // there is one.
        val closeClicks = RxView.clicks(binding.buttonClose).debounceOneSecond().subscribe { dialog?.dismiss() }
        c2_2.g(closeClicks, disposables)

        // The redeem button and password area clicks go to ActionDispatcher and ActionConsumer,
        // both built with code 25 and this sheet.
        c2_2.g(RxView.clicks(binding.buttonRedeem).debounceOneSecond().subscribe(ActionDispatcher(25, this)), disposables)

        c2_2.g(RxView.clicks(binding.viewPassword).debounceOneSecond().subscribe(ActionConsumer(25, this)), disposables)

        // The order matters: the view at index i shows the masked character at position i of
        // editCode.
        val digitViews = arrayOf(
            binding.textPassword1,
            binding.textPassword2,
            binding.textPassword3,
            binding.textPassword4,
            binding.textPassword5
        )
        binding.editCode.addTextChangedListener(PasswordDigitWatcher(digitViews))

        // Bound to the view lifecycle. Any value on isLoading dismisses the sheet, including true
        // from ShowLoadingAction, false from RedeemFailureHandler, and a value already held when
        // observing starts.
        val data: LiveData<Boolean> = redeemViewModel.isLoading
        data.observe(viewLifecycleOwner, androidx.lifecycle.Observer(DismissDialogObserver(this)))
    }
}
