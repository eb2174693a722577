/*
 * Shows a bottom sheet where the user picks how many of a voucher to redeem with points.
 * onCreateView builds the binding from the inflated layout and fails at once if a required child
 * view is absent, and onStart expands the sheet. onViewCreated then wires LiveData from the
 * activity-scoped viewModel and from the host activity's shopViewModel to the texts, the image and
 * the button states. The chosen count lives in viewModel.countLiveData and is changed here by the
 * two stepper click handlers. The enabled states of those buttons are derived from the count,
 * which keeps it in range.
 */
package app.shop.voucher

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import c30.n_2
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.z8_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.binding.ProfileActionsBinding
import app.action.getThemeColor
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.detail.ShopDetailActivity
import androidx.lifecycle.map
import ao.ViewModelResolver
import app.listeners.ClickHandler
import java.text.NumberFormat
import java.util.Locale

class RedeemSelectSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView only when every required child view is found. Reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileActionsBinding

    /**
     * Resolved against requireActivity(), so this sheet reads and writes the same count and
     * voucher state as its host activity. The lazy has no locking, so access it only from the main
     * thread.
     */
    val viewModel: GalmeRelViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.getViewModel(requireActivity(), GalmeRelViewModel::class)
    }

    /**
     * The host must be a ShopDetailActivity, or first access fails with a ClassCastException. Its
     * point value is used below as the user's available points.
     */
    private val shopViewModel by lazy {
        val activity = this@RedeemSelectSheet.activity as ShopDetailActivity
        activity.extra
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_shop_redeem_select, container, false)
        // id of the first required child view that is missing from the layout
        var missingId = R.id.barrier
        // Each lookup is cast to its expected widget type and null-checked. On the first null the
        // block exits early and leaves missingId on that view's id for the error below, so each
        // assignment must stay just before its own lookup.
        run bind@{
            if ((n_2.j(view, R.id.barrier) as Barrier?) == null) return@bind
            missingId = R.id.barrier2
            if ((n_2.j(view, R.id.barrier2) as Barrier?) == null) return@bind
            missingId = R.id.buttonClose
            val closeButton = n_2.j(view, R.id.buttonClose) as ImageButton? ?: return@bind
            missingId = R.id.buttonMinus
            val minusButton = n_2.j(view, R.id.buttonMinus) as MaterialButton? ?: return@bind
            missingId = R.id.buttonPlus
            val plusButton = n_2.j(view, R.id.buttonPlus) as MaterialButton? ?: return@bind
            missingId = R.id.buttonRedeem
            val redeemButton = n_2.j(view, R.id.buttonRedeem) as MaterialButton? ?: return@bind
            missingId = R.id.imagePhoto
            val photoImage = n_2.j(view, R.id.imagePhoto) as ImageFilterView? ?: return@bind
            missingId = R.id.imagePoint
            if ((n_2.j(view, R.id.imagePoint) as ImageFilterView?) == null) return@bind
            missingId = R.id.imageTotalPoint
            if ((n_2.j(view, R.id.imageTotalPoint) as ImageFilterView?) == null) return@bind
            missingId = R.id.layoutPoint
            if ((n_2.j(view, R.id.layoutPoint) as LinearLayout?) == null) return@bind
            missingId = R.id.layoutTotal
            if ((n_2.j(view, R.id.layoutTotal) as LinearLayout?) == null) return@bind
            missingId = R.id.textAmount
            val amountText = n_2.j(view, R.id.textAmount) as TextView? ?: return@bind
            missingId = R.id.textAmountStr
            if ((n_2.j(view, R.id.textAmountStr) as TextView?) == null) return@bind
            missingId = R.id.textAvailablePoint
            val availablePointText = n_2.j(view, R.id.textAvailablePoint) as TextView? ?: return@bind
            missingId = R.id.textAvailablePointStr
            if ((n_2.j(view, R.id.textAvailablePointStr) as TextView?) == null) return@bind
            missingId = R.id.textCount
            val countText = n_2.j(view, R.id.textCount) as TextView? ?: return@bind
            missingId = R.id.textExchangeStr
            if ((n_2.j(view, R.id.textExchangeStr) as TextView?) == null) return@bind
            missingId = R.id.textPoint
            val pointText = n_2.j(view, R.id.textPoint) as TextView? ?: return@bind
            missingId = R.id.textShopName
            val shopNameText = n_2.j(view, R.id.textShopName) as TextView? ?: return@bind
            missingId = R.id.textTitle
            if ((n_2.j(view, R.id.textTitle) as TextView?) == null) return@bind
            missingId = R.id.textTotalPoint
            val totalPointText = n_2.j(view, R.id.textTotalPoint) as TextView? ?: return@bind
            missingId = R.id.textTotalStr
            if ((n_2.j(view, R.id.textTotalStr) as TextView?) == null) return@bind
            missingId = R.id.viewCount
            if ((n_2.j(view, R.id.viewCount) as MaterialCardView?) == null) return@bind
            missingId = R.id.viewLine
            val lineView = n_2.j(view, R.id.viewLine) as View? ?: return@bind
            missingId = R.id.viewLine2
            val line2View = n_2.j(view, R.id.viewLine2) as View? ?: return@bind
            // Views that are only checked, such as the barriers and the labels, are not passed on.
            // The binding keeps just the views this sheet updates or listens to.
            binding = ProfileActionsBinding(
                view as ConstraintLayout, closeButton, plusButton, minusButton, redeemButton,
                photoImage, amountText, shopNameText, availablePointText, countText, totalPointText,
                pointText, lineView, line2View
            )
            val root = binding.root
            // Returning from inside run leaves onCreateView, so the throw below is reached only
            // when a view is missing.
            return root
        }
        // getResourceName turns the numeric id into its package:type/name form for a readable
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // dialog is null when the fragment is not shown as a dialog, and then no key listener is
        // set.
        dialog?.setOnKeyListener(DialogKeyListener())
    }

    override fun onStart() {
        super.onStart()
        // The fragment's view sits directly inside the bottom sheet container, so its parent is
        // the view that carries the BottomSheetBehavior.
        val sheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(sheet)
        // Expanding on start shows the whole form at once instead of stopping at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.countLiveData.observe(viewLifecycleOwner) { value ->
            binding.countText.text = value.toString()
            binding.nameText.text = value.toString()
        }
        viewModel.voucherDetailLiveData.observe(viewLifecycleOwner) { detail ->
            binding.subtitleText.text = detail.name
            // The Indonesian locale groups thousands with dots, so a point value of 12500 shows as
            // 12.500.
            binding.ratingText.text =
                NumberFormat.getInstance(Locale("id", "ID")).format(detail.point)
            Glide.with(this).load(detail.imageUrl)
                .placeholder(ColorDrawable(getThemeColor(requireContext(), R.attr.disableGrey)))
                .into(binding.avatarImage)
        }
        viewModel.totalPoints.observe(viewLifecycleOwner) { value ->
            binding.descriptionText.text = NumberFormat.getInstance(Locale("id", "ID")).format(value)
        }
        // Wraps the fixed shop object in a LiveData so it is shown under the view's lifecycle. It
        // emits once, when the view starts.
        MutableLiveData(shopViewModel).observe(viewLifecycleOwner) { voucher ->
            binding.dateText.text =
                NumberFormat.getInstance(Locale("id", "ID")).format(voucher.point)
        }

        // Read once here, so later changes to the shop's points are not seen by the enable check
        // below.
        val maxPoints = shopViewModel.point
        val voucherLiveData = viewModel.voucherDetailLiveData
        val countLiveData = viewModel.countLiveData
        val mediator = MediatorLiveData<Boolean>()

        // plus stays enabled while one more item (up to 10) still fits into the available points
        mediator.addSource(voucherLiveData) { detail ->
            val count = countLiveData.value
            // Both sources recompute the same rule, so a change to either value updates the state.
            // Until both hold values the result is false. Example with point 500 and maxPoints
            // 2000: count 3 gives 500*4 = 2000, so the button is enabled; count 4 gives 2500, so
            // it is disabled.
            mediator.value = detail != null && count != null && count < 10 && detail.point * (count + 1) <= maxPoints
        }
        mediator.addSource(countLiveData) { count ->
            val detail = voucherLiveData.value
            mediator.value = detail != null && count != null && count < 10 && detail.point * (count + 1) <= maxPoints
        }
        mediator.observe(viewLifecycleOwner) { isEnabled ->
            binding.primaryButton.isEnabled = isEnabled
        }

        // The decrement button is enabled only above 1, so these buttons cannot lower the count
        // below 1.
        val countEnabledLiveData = viewModel.countLiveData.map { count: Long -> count > 1 }
        countEnabledLiveData.observe(viewLifecycleOwner) { isEnabled ->
            binding.secondaryButton.isEnabled = isEnabled
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.secondaryButton.setOnClickListener {
            // Assumes countLiveData already holds a value, because the !! throws otherwise. The
            // enabled states derived above keep each step inside 1 to 10.
            viewModel.countLiveData.value = viewModel.countLiveData.value!! - 1
        }
        binding.primaryButton.setOnClickListener {
            viewModel.countLiveData.value = viewModel.countLiveData.value!! + 1
        }
        // Redeem closes this sheet and opens the confirmation sheet.
        binding.tertiaryButton.setOnClickListener(ClickHandler(16, this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
