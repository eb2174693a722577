/*
 * Shows vouchers in two tabs over a ViewPager2. onCreate sets the layout through the lazy binding
 * and gives the pager a RedeemPagerAdapter resolved from Koin with this activity as its parameter.
 * It then links the tabs to the pager. A screen started with request code 1001 that returns
 * RESULT_OK raises the view model's refreshSignal. Back navigation opens ShopListActivity with
 * key_refresh set.
 */
package id.co.velrotro.app.page.shop.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.base.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import id.co.velrotro.app.databinding.ActivityMyVoucherBinding
import id.co.velrotro.app.R
import id.co.velrotro.app.page.shop.list.ShopListActivity
import ab.KoinGetter
import navigation.ActivityLauncher
import app.listeners.SwitchClickListener
import app.shop.myvoucher.MyVoucherViewModel
import app.shop.myvoucher.RedeemPagerAdapter
import org.koin.core.parameter.parametersOf
import ao.ViewModelResolver
import androidx.viewbinding.ViewBindings

class MyVoucherActivity : BaseActivity() {

    private val viewModel: MyVoucherViewModel by lazy {
        ViewModelResolver.getViewModel(this, MyVoucherViewModel::class, null)
    }
    /**
     * Same ordered lookup as a view binding: pager, then tabType, then toolbar, with the first
     * missing id named in the exception. The root must be a LinearLayout.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_my_voucher, null, false)
        // Id of the first view that could not be found, reported in the exception below
        var missingId = R.id.pager
        val pager = ViewBindings.findChildViewById(view, R.id.pager) as ViewPager2?
        if (pager != null) {
            missingId = R.id.tabType
            val tabType = ViewBindings.findChildViewById(view, R.id.tabType) as TabLayout?
            if (tabType != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    return@lazy ActivityMyVoucherBinding(view as LinearLayout, pager, tabType, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * parametersOf hands this activity to the Koin definition that builds the adapter.
     */
    private val adapter: RedeemPagerAdapter by lazy {
        KoinGetter.getScope(this).get(
            { parametersOf(this@MyVoucherActivity) },
            RedeemPagerAdapter::class,
            null
        )
    }

    override fun getMainViewModel(): BaseViewModel = viewModel

    override fun getThemeMode(): Int = 22000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(
            SwitchClickListener(20, this))
        binding.pager.adapter = adapter
        // With a limit of 1, the page on each side of the visible one is kept created and laid
        // out.
        binding.pager.offscreenPageLimit = 1
        // attach() needs the pager's adapter, set above, and builds one tab per adapter page,
        // labelled by this callback.
        TabLayoutMediator(
            binding.tabType,
            binding.pager,
        ) { tab, position ->
            // Page 0 holds the vouchers still to use, page 1 the used and expired ones.
            tab.text = getString(if (position == 0) R.string.String_MyGift_Valid else R.string.String_MyGift_Invalid)
        }.attach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result is ignored. postValue may be called from any thread and
        // delivers true to observers on the main thread.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            viewModel.refreshSignal.postValue(true)
        }
    }

    override fun onBackPressed() {
        // super is not called, so the default back handling does not run. Instead ShopListActivity
        // is started with key_refresh true, which it acts on in onNewIntent when an instance
        // already exists.
        ActivityLauncher.start(this, ShopListActivity::class.java,
            Pair("key_refresh", true)
        )
    }
}
