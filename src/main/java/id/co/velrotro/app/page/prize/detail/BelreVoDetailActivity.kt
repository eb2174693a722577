/*
 * Shows one voucher's detail screen. The voucher comes serialized in the launching intent. Its
 * orderNo fills a text view at once, and its voucherId drives a fetch of the detail for the
 * current user. onCreate builds the binding, wires throttled click handlers and registers
 * observers on the view model's prize and claimed streams before starting the fetch. The request
 * observes on the UI scheduler, hides loading however it ends, and its subscription is stored in
 * the view model.
 */
package id.co.velrotro.app.page.prize.detail

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import ab.KoinGetter
import ao.ViewModelResolver
import app.action.addToViewModelComposite
import app.action.throttleClicks
import app.analytics2.TrackingNotifier
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.DetailBinding3
import app.points.MyVoucher
import app.galbemex.ReloadOnEvent
import app.galbemex.ClaimClickHandler
import app.galbemex.PointAddedHandler
import app.galbemex.PostPrizeHandler
import app.galbemex.GalbeMexBinder
import app.galbemex.GalbeMexViewModel
import app.galbemex.PrizeErrorLogger
import app.galbemex.ToggleSeeMoreFirst
import app.galbemex.ToggleSeeMoreSecond
import androidx.viewbinding.ViewBindings
import scheduling.SchedulerProvider
import id.co.velrotro.app.R

class BelreVoDetailActivity : BaseActivity() {

    /**
     * Resolved on first read. It serves both as the base class's main view model and as the owner
     * of the voucher load below.
     */
    val viewModel: GalbeMexViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, GalbeMexViewModel::class, null)
    }

    // Inflates the layout and looks up every required view; a missing one is reported by its resource name.
    val binding: DetailBinding3 by lazy {
        val view = layoutInflater.inflate(R.layout.activity_my_prizes_detail, null, false)
        // missingId is moved forward before each lookup, so a failed check still names the missing
        // view. For example, if textTill is absent, the exception names R.id.textTill. layoutUsed,
        // textRemarkTitle, textSerialNumberTitle and textTermsTitle are only checked for presence
        // and are not passed to DetailBinding3.
        var missingId = R.id.buttonClaim
        val buttonClaim = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonClaim)
        if (buttonClaim != null) {
            missingId = R.id.buttonRemarkSeeMore
            val buttonRemarkSeeMore = ViewBindings.findChildViewById<TextView>(view, R.id.buttonRemarkSeeMore)
            if (buttonRemarkSeeMore != null) {
                missingId = R.id.buttonTermsSeeMore
                val buttonTermsSeeMore = ViewBindings.findChildViewById<TextView>(view, R.id.buttonTermsSeeMore)
                if (buttonTermsSeeMore != null) {
                    missingId = R.id.imageCommodity
                    val imageCommodity = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageCommodity)
                    if (imageCommodity != null) {
                        missingId = R.id.layoutUsed
                        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.layoutUsed) != null) {
                            missingId = R.id.textName
                            val textName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textName)
                            if (textName != null) {
                                missingId = R.id.textRemarkContent
                                val textRemarkContent =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textRemarkContent)
                                if (textRemarkContent != null) {
                                    missingId = R.id.textRemarkTitle
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textRemarkTitle) != null) {
                                        missingId = R.id.textSerialNumberTitle
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textSerialNumberTitle) != null) {
                                            missingId = R.id.textSerialNumberValue
                                            val textSerialNumberValue =
                                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textSerialNumberValue)
                                            if (textSerialNumberValue != null) {
                                                missingId = R.id.textTermsContent
                                                val textTermsContent =
                                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textTermsContent)
                                                if (textTermsContent != null) {
                                                    missingId = R.id.textTermsTitle
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textTermsTitle) != null) {
                                                        missingId = R.id.textTill
                                                        val textTill =
                                                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textTill)
                                                        if (textTill != null) {
                                                            missingId = R.id.toolbar
                                                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                                            if (toolbar != null) {
                                                                // The layout root must be a ConstraintLayout or this
                                                                // cast throws.
                                                                return@lazy DetailBinding3(
                                                                    view as ConstraintLayout, buttonClaim,
                                                                    buttonRemarkSeeMore, buttonTermsSeeMore, imageCommodity,
                                                                    textName, textRemarkContent, textSerialNumberValue,
                                                                    textTermsContent, textTill, toolbar
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, which makes the message point
        // at the exact view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Read from the intent on first access. The cast throws if the "key_my_voucher" extra is
     * missing or holds another type.
     */
    val voucher: MyVoucher by lazy {
        intent.getSerializableExtra("key_my_voucher") as MyVoucher
    }

    /**
     * Fetched from this activity's Koin scope with no parameters, only when first read.
     */
    val service: TrackingNotifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, TrackingNotifier::class, null)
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

        // All three clickable views get the same 600L setting, and each handler is built with this
        // activity, so handlers can reach the binding and view model.
        throttleClicks(binding.button, this, 600L, ClaimClickHandler(this))
        throttleClicks(binding.text2, this, 600L, ToggleSeeMoreFirst(this))
        throttleClicks(binding.text1, this, 600L, ToggleSeeMoreSecond(this))

        // This is the first read of voucher, so a missing intent extra fails here, before any
        // observer or request is set up.
        binding.label3.text = voucher.orderNo

        // Both observers are registered before the fetch starts, and both are tied to this
        // activity as owner.
        viewModel.prize.observe(this, GalbeMexBinder(this))
        viewModel.claimed.observe(this, PointAddedHandler(this))

        // Loads the voucher detail for the current user and keeps the subscription in the view model.
        val value = viewModel
        val voucherId = voucher.voucherId
        val useCase = value.voucherUseCase
        // The user id is read from the repository at load time rather than passed in.
        val userId = useCase.userRepository.getUserId()
        // observeOn moves the result and error callbacks onto the UI scheduler, so the handlers
        // can touch views.
        val request = useCase.voucherRepository.fetchVoucherDetail(userId, voucherId).observeOn(SchedulerProvider.ui())
        // ReloadOnEvent runs when the subscription starts.
        val subscribed = request.doOnSubscribe(ReloadOnEvent(value))
        // doFinally runs after success, error or disposal, so hideLoading is called however the
        // request ends.
        val single = subscribed.doFinally { value.hideLoading() }
        // A result goes to PostPrizeHandler and an error to PrizeErrorLogger. The returned
        // disposable is added to the view model's composite rather than being kept by the
        // activity.
        single.subscribe(PostPrizeHandler(value), PrizeErrorLogger(value))
            .addToViewModelComposite(value)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
