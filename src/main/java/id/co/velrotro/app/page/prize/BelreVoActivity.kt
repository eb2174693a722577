/*
 * Shows a screen with a toolbar and a tabbed pager. In onCreate the lazily built binding is
 * inflated and set as content, and back navigation is wired to the toolbar. Then a Koin-supplied
 * adapter is attached to the pager, and TabLayoutMediator labels the first three tabs. The view
 * model is resolved on first access and handed to the base class through getMainViewModel.
 */
package id.co.velrotro.app.page.prize

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ab.KoinGetter
import app.base.BaseActivity
import app.base.BaseViewModel
import bindings.InvoiceDetail
import androidx.viewbinding.ViewBindings
import org.koin.core.parameter.parametersOf
import ao.ViewModelResolver
import id.co.velrotro.app.R
import belrevo.PrizesPagerAdapter
import belrevo.PrizesViewModel

class BelreVoActivity : BaseActivity() {

    /**
     * Resolved on first read in synchronized mode, so concurrent first reads share one instance.
     */
    private val viewModel: PrizesViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, PrizesViewModel::class, null)
    }

    // Inflates the layout and looks up every required view; a missing one is reported by its resource name.
    val binding: InvoiceDetail by lazy {
        val view = layoutInflater.inflate(R.layout.activity_my_prizes, null, false)
        // missingId is moved forward before each lookup, so a failed check still names the view
        // that was not found. For example, if the pager is absent, missingId is R.id.pager when
        // the exception is thrown.
        var missingId = R.id.guideline
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
            missingId = R.id.layoutBanner
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutBanner) != null) {
                missingId = R.id.pager
                val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
                if (pager != null) {
                    missingId = R.id.tabType
                    val tabType = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabType)
                    if (tabType != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            // The layout root must be a MotionLayout or this cast throws.
                            // guideline and layoutBanner are only checked for presence and are not
                            // kept in the binding.
                            return@lazy InvoiceDetail(view as MotionLayout, pager, tabType, toolbar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The adapter is fetched from this activity's Koin scope, with the activity itself passed as a
     * construction parameter.
     */
    private val adapter: PrizesPagerAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinGetter.getScope(this).get({ parametersOf(this@BelreVoActivity) }, PrizesPagerAdapter::class, null)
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

        binding.pager.adapter = adapter
        // A limit of 1 keeps one page on each side of the current page created while the user
        // swipes.
        binding.pager.offscreenPageLimit = 1

        // attach() needs the pager to already have an adapter, which is why it comes after the
        // adapter is set above. Positions past 2 fall through the when and keep an empty label.
        TabLayoutMediator(binding.tabType, binding.pager) { tab, position ->
            when (position) {
                0 -> tab.text = "Tersedia"
                1 -> tab.text = "Kadaluarsa"
                2 -> tab.text = "Diklaim"
            }
        }.attach()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
