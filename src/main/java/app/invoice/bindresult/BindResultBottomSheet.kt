/*
 * Shows the outcome of an invoice bind in a bottom sheet. The BindResult arrives wrapped in Args
 * under "key_param". onCreateView checks every required view and builds the binding. onViewCreated
 * then sets the text, button visibility and animation from the state and wires throttled click
 * handlers, whose subscriptions go into disposables and are cleared in onDestroyView. The buttons,
 * and the back key through DialogBackKeyListener set in onResume, all leave through the overridden
 * dismiss, which first posts a "key_fragment_dismiss" result to the parent fragment manager.
 */
package app.invoice.bindresult

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.setHiddenOrInvisible
import app.action.show
import app.action.throttleClicksDefault
import app.analytics2.TrackingDispatcher
import app.binding.ActionButtonsBinding
import c30.n_2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import gv.DisposableBag
import id.co.velrotro.app.R
import id.co.velrotro.app.page.receipt.list.ReceiptListActivity
import org.koin.android.ext.android.inject

class BindResultBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: ActionButtonsBinding
    /**
     * Read lazily on first use in onViewCreated; requireArguments or the !! throws if the fragment
     * was created without arguments or without an Args under "key_param".
     */
    private val args: Args by lazy { requireArguments().getParcelable("key_param")!! }

    /**
     * Receives every click subscription made in onViewCreated and is disposed in onDestroyView.
     */
    private val disposables = DisposableBag()

    private val analytics: TrackingDispatcher by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it sits here rather than in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.InvoiceBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_invoice_bind_result, container, false)
        // id of the first required view that is missing from the layout
        var missingId = R.id.barrier
        // missingId is set to each id just before that id's lookup, so a null result drops out of
        // the chain with missingId naming it; e.g. a null for buttonOk leaves missingId =
        // R.id.buttonOk. barrier, layoutContent and textTitle are only checked and not kept.
        if (n_2.j<Barrier>(view, R.id.barrier) != null) {
            missingId = R.id.buttonClose
            val buttonClose = n_2.j<ImageButton>(view, R.id.buttonClose)
            if (buttonClose != null) {
                missingId = R.id.buttonOk
                val buttonOk = n_2.j<MaterialButton>(view, R.id.buttonOk)
                if (buttonOk != null) {
                    missingId = R.id.buttonScanMore
                    val buttonScanMore = n_2.j<MaterialButton>(view, R.id.buttonScanMore)
                    if (buttonScanMore != null) {
                        missingId = R.id.buttonViewDetail
                        val buttonViewDetail = n_2.j<MaterialButton>(view, R.id.buttonViewDetail)
                        if (buttonViewDetail != null) {
                            missingId = R.id.layoutContent
                            if (n_2.j<LinearLayoutCompat>(view, R.id.layoutContent) != null) {
                                missingId = R.id.textDescription
                                val textDescription = n_2.j<TextView>(view, R.id.textDescription)
                                if (textDescription != null) {
                                    missingId = R.id.textTitle
                                    if (n_2.j<TextView>(view, R.id.textTitle) != null) {
                                        missingId = R.id.viewAnim
                                        val viewAnim = n_2.j<LottieAnimationView>(view, R.id.viewAnim)
                                        if (viewAnim != null) {
                                            // Reached only when all nine lookups are non-null; the
                                            // cast throws ClassCastException if the layout root is
                                            // not a ConstraintLayout.
                                            val root = view as ConstraintLayout
                                            binding = ActionButtonsBinding(
                                                root,
                                                buttonClose,
                                                buttonOk,
                                                buttonScanMore,
                                                buttonViewDetail,
                                                textDescription,
                                                viewAnim
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, e.g. ending in "id/buttonOk", for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The listener sends the back key to this class's dismiss, so the dismiss result is posted
        // on back as well; the safe call skips this when there is no dialog.
        dialog?.setOnKeyListener(DialogBackKeyListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Success and AlreadyRedeemed treat the same three buttons in opposite ways: a button
        // given show() in one case gets setHiddenOrInvisible(false) in the other. Loading and
        // Error change nothing and keep the layout's defaults.
        when (args.vo) {
            is BindResult.Success -> {
                binding.statusText.text = getString(R.string.String_SaveSuccess)
                binding.callButton.setHiddenOrInvisible(false)
                binding.moreButton.show()
                binding.videoButton.show()
                binding.animationView.setAnimation(R.raw.anim_bind_invoice_success)
            }
            is BindResult.AlreadyRedeemed -> {
                binding.statusText.text = getString(R.string.String_DoubleRedeemed)
                binding.callButton.show()
                binding.moreButton.setHiddenOrInvisible(false)
                binding.videoButton.setHiddenOrInvisible(false)
                binding.animationView.setAnimation(R.raw.anim_bind_invoice_fail)
            }
            else -> {}
        }
        // backButton and callButton only dismiss, while moreButton and videoButton log an
        // analytics event first.
        binding.backButton.throttleClicksDefault(disposables) {
            dismiss()
        }
        binding.callButton.throttleClicksDefault(disposables) {
            dismiss()
        }
        binding.moreButton.throttleClicksDefault(disposables) {
            analytics.eventTracker.trackEvent("Sid9_ReceiptSave_clickViewDetails")
            when (val state = args.vo) {
                is BindResult.Success -> {
                    val bo = state.bo
                    val status = bo.updateStatus
                    // Only a Success with updateStatus 0 or 1 leads anywhere; any other status, or
                    // any other state, logs the click and leaves the sheet open. dismiss runs
                    // before startActivity, so the result is posted before the receipt list opens.
                    if (status == 0 || status == 1) {
                        dismiss()
                        ReceiptListActivity.ReceiptListNavigator.run {
                            startActivity(createIntent(requireContext(), 1999, bo))
                        }
                    }
                }
                else -> {}
            }
        }
        binding.videoButton.throttleClicksDefault(disposables) {
            analytics.eventTracker.trackEvent("Sid9_ReceiptSave_clickScanMore")
            dismiss()
        }
    }

    /**
     * writeToParcel and createFromParcel must keep the same order: the serialized BindResult
     * first, then an int flag in which any non-zero value reads back as true.
     */
    class Args(val vo: BindResult, val closeOnDone: Boolean) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(vo)
            out.writeInt(if (closeOnDone) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                return Args(
                    parcel.readSerializable() as BindResult,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Sends an empty result under "key_fragment_dismiss" before super.dismiss(), so listeners get it
     * from every path here: close, ok, scan more, view detail and back.
     */
    override fun dismiss() {
        parentFragmentManager.setFragmentResult("key_fragment_dismiss", Bundle(0))
        super.dismiss()
    }
}
