/*
 * Result screen for a gift-shop redeem. The ExtraRedeem passed in the intent is wrapped in a new
 * MutableLiveData and rendered by GalmeRelResultObserver, while the view model's redeem result is
 * watched by GalmeRelBuyObserver. Toolbar navigation, system back and the "more" button all go
 * through the overridden onBackPressed, which opens the shop list with a refresh flag. The voucher
 * button only finishes this activity. A page-view event is tracked on every resume.
 */
package id.co.velrotro.app.page.shop.redeem

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.base.BaseViewModel
import com.google.android.material.button.MaterialButton
import id.co.velrotro.app.databinding.ActivityShopRedeemBinding
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.list.ShopListActivity
import galmerel.ExtraRedeem
import galmerel.GalmeRelBuyObserver
import galmerel.GalmeRelResultObserver
import galmerel.GalmeRelViewModel
import navigation.ActivityLauncher
import analytics2.EventTrackingHolder

class GalmeRelActivity : BaseActivity() {
    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Same hand-built binding pattern: every listed id, including the two label views the binding
     * does not keep, must be in the layout, or the first access to binding throws.
     */
    val binding: ActivityShopRedeemBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_shop_redeem, null, false)

        // A view missing from the layout fails with the resource name of its id
        fun requiredView(viewId: Int): View =
            c30.n_2.j(view, viewId)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))

        val buttonMore = requiredView(R.id.buttonMore) as MaterialButton
        val buttonVoucher = requiredView(R.id.buttonVoucher) as MaterialButton
        val imagePhoto = requiredView(R.id.imagePhoto) as ImageFilterView
        val layoutContent = requiredView(R.id.layoutContent) as ConstraintLayout
        val layoutProgress = requiredView(R.id.layoutProgress) as LinearLayout
        val textAvailablePoint = requiredView(R.id.textAvailablePoint) as TextView
        requiredView(R.id.textAvailablePointStr) as TextView
        val textShopName = requiredView(R.id.textShopName) as TextView
        val textSpent = requiredView(R.id.textSpent) as TextView
        requiredView(R.id.textSpentStr) as TextView
        val textTitle = requiredView(R.id.textTitle) as TextView
        val toolbar = requiredView(R.id.toolbar) as Toolbar
        val viewLine = requiredView(R.id.viewLine)
        val viewLine2 = requiredView(R.id.viewLine2)
        ActivityShopRedeemBinding(
            view as ConstraintLayout, buttonMore, buttonVoucher, imagePhoto, layoutContent,
            layoutProgress, textAvailablePoint, textShopName, textSpent, textTitle, toolbar,
            viewLine, viewLine2
        )
    }

    val viewModel: GalmeRelViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.getViewModel(this, GalmeRelViewModel::class, null)
    }

    val analytics: EventTrackingHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ab.KoinGetter.getScope(this).get(null, EventTrackingHolder::class, null)
    }

    /**
     * Read from "key_extra" on first use, which happens in onCreate. A missing or wrongly typed
     * extra throws there.
     */
    private val extra: ExtraRedeem by lazy {
        intent.getSerializableExtra("key_extra") as ExtraRedeem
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
        viewModel.mutableRedeemResult.observe(this, Observer(GalmeRelBuyObserver(this)))

        // A LiveData created with a value delivers it once the activity is started. The result
        // observer therefore gets the extra once per observer registration, and nothing else posts
        // to this instance.
        MutableLiveData(extra).observe(this, Observer(GalmeRelResultObserver(this)))
        // Debounced by one second and routed to the overridden onBackPressed, so "more" leads to
        // the shop list, not to the previous screen.
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.buttonMore).debounceOneSecond().subscribe {
            onBackPressed()
        }.addToActivityComposite(this)
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.buttonVoucher).debounceOneSecond().subscribe {
            finish()
        }.addToActivityComposite(this)
    }

    /**
     * Runs on each return to the foreground, so coming back from another screen counts as another
     * page view.
     */
    override fun onResume() {
        super.onResume()
        analytics.eventTrackingManager.trackEvent("GiftShop_Order_PageView")
    }

    /**
     * Does not call super. Back instead starts ShopListActivity with "key_refresh" set to true
     * through ActivityLauncher.
     */
    override fun onBackPressed() {
        ActivityLauncher.start(this, ShopListActivity::class.java, "key_refresh" to true)
    }

    /** The screen's event holder under the name its "my gifts" click reads. */
    val analytics7: EventTrackingHolder get() = analytics
}
