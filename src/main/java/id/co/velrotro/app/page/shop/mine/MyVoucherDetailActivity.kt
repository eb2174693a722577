/*
 * Shows one of the user's vouchers, which arrives serialized in the launching intent. The order
 * number and card code are filled in at once from that voucher. The full detail is fetched for the
 * signed-in user, stored in the view model's live data and rendered by VoucherDetailObserver. The
 * binding is built on first access, so setContentView(binding.root) must run before any listener
 * or text touches its views. Two "see more" toggles switch the terms and remark texts between
 * three lines and unlimited, and clicks on the use, copy and toggle buttons are rate-limited
 * before reaching their handlers.
 */
package id.co.velrotro.app.page.shop.mine

import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.base.BaseViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import id.co.velrotro.app.databinding.ActivityMyVoucherDetailBinding
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.action.throttleClicks
import app.shop.myvoucher.CopyCodeClickListener
import app.shop.myvoucher.VoucherDetailObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import app.action.throttleClicksInActivityDefault
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.list.ShopListActivity
import app.points.MyVoucher
import app.shop.myvoucher.RedeemViewModel
import analytics2.EventTrackingHolder

class MyVoucherDetailActivity : BaseActivity() {
    /**
     * Resolved on first access under a synchronized lazy and returned to the base class through
     * getMainViewModel, so the activity and its base share one instance.
     */
    val viewModel: RedeemViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.getViewModel(this, RedeemViewModel::class, null)
    }

    /**
     * Inflates without a parent and builds the binding by hand. Every listed id must exist in the
     * layout, including the card, used layout and title views the binding does not keep. A missing
     * one throws on the first access to binding, which happens in onCreate.
     */
    val binding: ActivityMyVoucherDetailBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_my_voucher_detail, null, false)

        // A view missing from the layout fails with the resource name of its id
        fun requiredView(viewId: Int): View =
            c30.n_2.j(view, viewId)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))

        val buttonCopy = requiredView(R.id.buttonCopy) as MaterialButton
        val buttonRemarkSeeMore = requiredView(R.id.buttonRemarkSeeMore) as TextView
        val buttonTermsSeeMore = requiredView(R.id.buttonTermsSeeMore) as TextView
        val buttonUse = requiredView(R.id.buttonUse) as MaterialButton
        requiredView(R.id.cardGiftCode) as MaterialCardView
        val imageCommodity = requiredView(R.id.imageCommodity) as AppCompatImageView
        requiredView(R.id.layoutUsed) as FrameLayout
        val textGiftCode = requiredView(R.id.textGiftCode) as TextView
        requiredView(R.id.textGiftCodeTitle) as AppCompatTextView
        val textName = requiredView(R.id.textName) as AppCompatTextView
        val textRemarkContent = requiredView(R.id.textRemarkContent) as AppCompatTextView
        requiredView(R.id.textRemarkTitle) as AppCompatTextView
        requiredView(R.id.textSerialNumberTitle) as AppCompatTextView
        val textSerialNumberValue = requiredView(R.id.textSerialNumberValue) as AppCompatTextView
        val textTermsContent = requiredView(R.id.textTermsContent) as AppCompatTextView
        requiredView(R.id.textTermsTitle) as AppCompatTextView
        val textTill = requiredView(R.id.textTill) as AppCompatTextView
        val toolbar = requiredView(R.id.toolbar) as Toolbar
        val viewDivider = requiredView(R.id.viewDivider)
        // The layout root must be a ConstraintLayout or this cast throws. The arguments must
        // follow the binding constructor's order.
        ActivityMyVoucherDetailBinding(
            view as ConstraintLayout, buttonCopy, buttonRemarkSeeMore, buttonTermsSeeMore, buttonUse,
            imageCommodity, textGiftCode, textName, textRemarkContent, textSerialNumberValue,
            textTermsContent, textTill, toolbar, viewDivider
        )
    }

    /**
     * Read from the "key_my_voucher" extra on first use. A missing extra or an object of another
     * type makes the cast throw, so the activity cannot start without it.
     */
    val voucher: MyVoucher by lazy {
        intent.getSerializableExtra("key_my_voucher") as MyVoucher
    }

    val analytics: EventTrackingHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.KoinGetter.getScope(this).get(null, EventTrackingHolder::class, null)
    }

    override fun getThemeMode(): Int {
        return 22000
    }

    override fun getMainViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Taps on the use button are debounced by one second before ClickHandler receives them.
        // The subscription is added to the activity's composite.
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.buttonUse).debounceOneSecond()
            .subscribe(app.shop.voucher.ClickHandler(4, this)).addToActivityComposite(this)
        throttleClicks(binding.buttonTermsSeeMore, this, 600L) {
            // The label and the line limit are toggled by separate checks, label against the
            // see-more string and maxLines against 3. Example: collapsed at 3 lines showing "see
            // more", one tap gives "see less" and Integer.MAX_VALUE lines, and the next tap
            // restores both. Taps within 600 ms of each other are throttled.
            if (binding.buttonTermsSeeMore.text == getString(R.string.shopDetailSeeMoreText)) {
                binding.buttonTermsSeeMore.text = getString(R.string.shopDetailSeeLessText)
            } else {
                binding.buttonTermsSeeMore.text = getString(R.string.shopDetailSeeMoreText)
            }
            // Called before maxLines changes so that the change in height is animated rather than
            // jumping.
            TransitionManager.beginDelayedTransition(binding.root)
            if (binding.textTermsContent.maxLines == 3) {
                binding.textTermsContent.maxLines = Integer.MAX_VALUE
            } else {
                binding.textTermsContent.maxLines = 3
            }
        }
        throttleClicks(binding.buttonRemarkSeeMore, this, 600L) {
            if (binding.buttonRemarkSeeMore.text == getString(R.string.shopDetailSeeMoreText)) {
                binding.buttonRemarkSeeMore.text = getString(R.string.shopDetailSeeLessText)
            } else {
                binding.buttonRemarkSeeMore.text = getString(R.string.shopDetailSeeMoreText)
            }
            TransitionManager.beginDelayedTransition(binding.root)
            if (binding.textRemarkContent.maxLines == 3) {
                binding.textRemarkContent.maxLines = Integer.MAX_VALUE
            } else {
                binding.textRemarkContent.maxLines = 3
            }
        }
        binding.buttonCopy.throttleClicksInActivityDefault(this) {
            CopyCodeClickListener(this@MyVoucherDetailActivity)(binding.buttonCopy)
        }

        // Shown straight from the intent's voucher, before any fetched detail arrives.
        binding.textTill.text = voucher.orderNo
        binding.textGiftCode.text = voucher.voucherCardCode

        val detailViewModel = viewModel
        // The observer is bound to this activity's lifecycle and receives each detail value the
        // fetch below stores.
        detailViewModel.voucherDetailLiveData.observe(this, Observer(VoucherDetailObserver(this)))

        // Loads the voucher detail for the signed-in user
        val voucherId = voucher.voucherId
        val repository = detailViewModel.voucherUseCase
        // The user id is read once, when the screen is created.
        val userId = repository.userRepository.getUserId()
        // Results are moved to the main thread because assigning LiveData.value is only allowed
        // there.
        val request = repository.voucherRepository.fetchVoucherDetail(userId, voucherId).observeOn(AndroidSchedulers.mainThread())
        // Loading shows when the request is subscribed. doFinally hides it after success, error or
        // disposal. Errors go to handleThrowable, and the subscription is held by the view model's
        // composite rather than the activity's.
        val withLoading = request.doOnSubscribe { detailViewModel.showLoading() }
        withLoading.doFinally { detailViewModel.hideLoading() }
            .subscribe({ detailViewModel.voucherDetailLiveData.value = it }, { detailViewModel.handleThrowable(it) })
            .addToViewModelComposite(detailViewModel)
    }
}
