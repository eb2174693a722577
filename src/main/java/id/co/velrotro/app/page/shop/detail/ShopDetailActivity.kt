/*
 * Shows one point voucher passed in the intent and leads on to redeeming it. The layout is
 * inflated by hand into a ProfileDetailBinding, and onCreate wires click handlers and LiveData
 * observers to GalmeRelViewModel. When request 1001 returns RESULT_OK, the view model's current
 * values are bundled and GalmeRelActivity is opened.
 */
package id.co.velrotro.app.page.shop.detail

import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.action.throttleClicks
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.BaseActivity
import com.google.android.material.button.MaterialButton
import app.binding.ProfileDetailBinding
import ab.KoinGetter
import app.shop.voucher.ClickHandler
import app.shop.voucher.DescriptionToggle
import app.shop.voucher.EnableLayoutBinder
import app.shop.voucher.GalmeRelViewModel
import app.shop.voucher.PointMapper
import app.shop.voucher.PointVoucher
import app.shop.voucher.TermsToggle
import app.shop.voucher.VoucherDetailBinder
import app.shop.voucher.VoucherSelectHandler
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.redeem.GalmeRelActivity
import navigation.ActivityLauncher
import app.livedata.LiveDataConverter
import galmerel.ExtraRedeem
import analytics2.EventTrackingHolder
import com.jakewharton.rxbinding2.view.RxView
import ao.ViewModelResolver
import views.ViewLookup

class ShopDetailActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getThemeMode(): Int = 22000
    public override fun getMainViewModel() = mainViewModel

    /**
     * Renames the JVM getter, since the default getMainViewModel() would clash with the overridden
     * method of the same name above; the view model is resolved on first access.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: GalmeRelViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolve(this, GalmeRelViewModel::class, null)
    }

    /**
     * Kept as the Lazy itself rather than as a delegate, so the EventTrackingHolder is fetched
     * from the scope only when onResume first reads value.
     */
    val analytics21: Lazy<EventTrackingHolder> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get(null, EventTrackingHolder::class, null)
    }
    val extra: PointVoucher by lazy {
        // Precondition: the launching intent must carry a PointVoucher under key_extra; a missing
        // value or one of another type makes this cast throw on first use in onCreate.
        intent.getSerializableExtra("key_extra") as PointVoucher
    }
    val binding: ProfileDetailBinding by lazy {
        // Inflated without a parent; the first access happens through setContentView in onCreate,
        // which makes this layout the content root.
        val layout = layoutInflater.inflate(R.layout.activity_shop_detail, null, false)
        // Looks up a required child view and fails with the resource name when it is missing
        fun findRequired(id: Int): View =
            ViewLookup.findChild(layout, id)
                ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))
        val buttonRedeem = findRequired(R.id.buttonRedeem) as MaterialButton
        val buttonRemarkSeeMore = findRequired(R.id.buttonRemarkSeeMore) as TextView
        val buttonTermsSeeMore = findRequired(R.id.buttonTermsSeeMore) as TextView
        val imagePhoto = findRequired(R.id.imagePhoto) as ImageView
        // These cast results are discarded; the lookups only make inflation throw when a view is
        // absent or has another type.
        findRequired(R.id.imagePoint) as ImageFilterView
        findRequired(R.id.layoutAvailablePoint) as LinearLayout
        val rootLayout = layout as ConstraintLayout
        val layoutInfo = findRequired(R.id.layoutInfo) as LinearLayout
        findRequired(R.id.layoutPoint) as LinearLayout
        val textAvailablePoint = findRequired(R.id.textAvailablePoint) as TextView
        val textNoteValue = findRequired(R.id.textNoteValue) as TextView
        val textPoint = findRequired(R.id.textPoint) as TextView
        findRequired(R.id.textRemarkTitle) as TextView
        val textRemarkValue = findRequired(R.id.textRemarkValue) as TextView
        val textShopName = findRequired(R.id.textShopName) as TextView
        findRequired(R.id.textTermsTitle) as TextView
        val textTermsValue = findRequired(R.id.textTermsValue) as TextView
        findRequired(R.id.textnoteTitle) as TextView
        val toolbar = findRequired(R.id.toolbar) as Toolbar
        val viewLine = findRequired(R.id.viewLine)
        ProfileDetailBinding(
            rootLayout,
            buttonRedeem,
            buttonRemarkSeeMore,
            buttonTermsSeeMore,
            imagePhoto,
            layoutInfo,
            textAvailablePoint,
            textNoteValue,
            textPoint,
            textRemarkValue,
            textShopName,
            textTermsValue,
            toolbar,
            viewLine,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        binding.toolbar.setNavigationOnClickListener {
            this.onBackPressed()
        }
        // The subscription is added to the activity's composite, and debounceOneSecond limits how
        // often actionButton clicks reach ClickHandler.
        RxView.clicks(binding.actionButton).debounceOneSecond()
            .subscribe(ClickHandler(0, this)).addToActivityComposite(this)
        throttleClicks(binding.nameText, this, 600, TermsToggle(this))
        throttleClicks(binding.usernameText, this, 600, DescriptionToggle(this))
        // A LiveData created with a value delivers it to the observer once the activity is
        // started, so VoucherSelectHandler receives the intent voucher without any later update.
        MutableLiveData(extra).observe(this, Observer(VoucherSelectHandler(this)))
        mainViewModel.voucherDetailLiveData.observe(this, Observer(VoucherDetailBinder(this)))
        // Each new voucher detail goes through PointMapper, which holds the intent voucher's
        // point, and the LiveData it returns feeds EnableLayoutBinder; switchMap drops the
        // previous mapped source whenever the detail changes.
        LiveDataConverter.switchMap(mainViewModel.voucherDetailLiveData, PointMapper(extra.point))
            .observe(this, Observer(EnableLayoutBinder(this)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only a successful return from request 1001 continues; any other request or a
            // cancelled result is ignored.
            requestCode == 1001 && resultCode == RESULT_OK -> {
                // Read from the property before the local extra below shadows it.
                val count = extra.point
                val detail = mainViewModel.voucherDetailLiveData.value
                val countData = mainViewModel.countLiveData.value
                val spentData = mainViewModel.totalPoints.value
                // The next screen opens only when the detail, count and totalPoints values have
                // all loaded. If any is still null, nothing happens, and the !! assertions below
                // cannot throw.
                if (booleanArrayOf(detail != null, countData != null, spentData != null).all { it }) {
                    val extra = ExtraRedeem(detail!!, count, countData!!, spentData!!)
                    ActivityLauncher.launch(this, GalmeRelActivity::class.java, "key_extra" to extra)
                }
            }
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from GalmeRelActivity or from the background logs
        // another page view.
        analytics21.value.eventTrackingManager.trackEvent("GiftShop_Detail_PageView")
    }

}
