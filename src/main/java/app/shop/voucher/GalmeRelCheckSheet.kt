/*
 * A redeem confirmation bottom sheet. It binds five required views by hand, wires the close and
 * redeem buttons through debounced click streams, and shows total points from a view model that
 * belongs to the host activity. Because the view model is shared, the sheet sees the same count
 * and voucher that the activity set. onCreateView has to run before onViewCreated and before
 * PointsUseRenderer, because both read the lateinit binding.
 */
package app.shop.voucher

import analytics2.EventTrackingHolder
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.RowLayoutBinding
import com.jakewharton.rxbinding2.view.RxView as ViewClicks
import ao.ViewModelResolver
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import ab.KoinGetter
import disposable.DisposableBag
import app.action.debounceOneSecond
import app.chat.ui.EventDispatcher
import id.co.velrotro.app.R

class GalmeRelCheckSheet : BottomSheetDialogFragment() {

    /**
     * requireActivity throws when the fragment is not attached, so the first read must come after
     * attachment. LazyThreadSafetyMode.NONE adds no locking.
     */
    val viewModel: Lazy<GalmeRelViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.getViewModel(requireActivity(), GalmeRelViewModel::class)
    }

    lateinit var binding: RowLayoutBinding
    private val disposables = DisposableBag()
    val analytics: Lazy<EventTrackingHolder> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, EventTrackingHolder::class, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_shop_redeem_check, container, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.buttonClose
        // Each lookup runs only if the one before it found its view. The first null leaves
        // missingId set to the id of the view that is missing.
        val buttonClose = ViewBindings.findChildViewById<ImageButton>(view, R.id.buttonClose)
        if (buttonClose != null) {
            missingId = R.id.buttonRedeem
            val buttonRedeem = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonRedeem)
            if (buttonRedeem != null) {
                missingId = R.id.imageGift
                val imageGift = ViewBindings.findChildViewById<ImageView>(view, R.id.imageGift)
                if (imageGift != null) {
                    missingId = R.id.textPoint
                    val textPoint = ViewBindings.findChildViewById<TextView>(view, R.id.textPoint)
                    if (textPoint != null) {
                        missingId = R.id.textTitle
                        val textTitle = ViewBindings.findChildViewById<TextView>(view, R.id.textTitle)
                        if (textTitle != null) {
                            // This assumes the layout root is a ConstraintLayout; any other root
                            // type throws ClassCastException here.
                            val root = view as ConstraintLayout
                            binding = RowLayoutBinding(root, buttonClose, buttonRedeem, imageGift, textPoint, textTitle, 0)
                            return root
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. For example, if textPoint is
        // missing, missingId is R.id.textPoint and the exception message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The click subscriptions added in onViewCreated are disposed here, when the dialog is
        // dismissed.
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The key listener is set again on every resume and replaces whatever listener the dialog
        // had.
        dialog?.setOnKeyListener(DialogKeyListener())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding field is cast to ImageButton. ClickHandler with code 1 dismisses this
        // sheet's dialog.
        disposables.add(ViewClicks.clicks(binding.label as ImageButton).debounceOneSecond().subscribe(ClickHandler(1, this)))
        disposables.add(ViewClicks.clicks(binding.value as MaterialButton).debounceOneSecond().subscribe(EventDispatcher(18, this)))

        // Because the observer is tied to viewLifecycleOwner, updates stop once the view is
        // destroyed.
        viewModel.value.totalPoints.observe(viewLifecycleOwner, Observer(PointsUseRenderer(this)))
    }
}
