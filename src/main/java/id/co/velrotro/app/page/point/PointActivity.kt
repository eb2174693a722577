/*
 * Runs a points screen with a tab strip bound to a non-swipeable pager of point categories, a
 * total-points text that follows the view model's LiveData, and a points-info fetch whose results
 * go back to the view model. Koin supplies the view model, which serves the screen's data and,
 * through its use case chain, the fetch. The pager adapter is injected with this activity as its
 * parameter. Callers enter through start, whose flags reuse a running instance, and that instance
 * refreshes in onNewIntent when asked. Leaving from the bottom of the task reopens the main
 * screen, and each resume records a page-view event.
 */
package id.co.velrotro.app.page.point

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.analytics2.TrackingRecorder
import app.base.BaseActivity
import navigation.ActivityLauncher
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding2.view.RxView as ViewClicks
import com.google.android.material.tabs.TabLayoutMediator
import id.co.velrotro.app.R
import id.co.velrotro.app.databinding.ActivityPointBinding
import id.co.velrotro.app.page.main.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import point.PointDetailObserver
import point.PointErrorHandler
import point.PointPagerAdapter
import point.PointTextUpdater
import point.PointViewModel

class PointActivity : BaseActivity() {

    /**
     * Inflated on first use; onCreate first touches it in setContentView, so every later view
     * lookup goes through that same inflated tree.
     */
    val binding by lazy {
        ActivityPointBinding.inflate(layoutInflater)
    }
    override fun getThemeMode(): Int = 22000

    private val pointViewModel: PointViewModel by viewModel()
    override fun getMainViewModel(): PointViewModel {
        return pointViewModel
    }

    /**
     * parametersOf(this) hands this activity to the adapter's Koin definition, which is resolved
     * lazily when onCreate assigns the adapter to the pager.
     */
    private val pagerAdapter: PointPagerAdapter by inject { parametersOf(this) }
    val refreshLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}

    val trackingRecorder: TrackingRecorder by inject()

    companion object {
        const val DEFAULT_FLAG: Int = 0

        // Tab positions of PointPagerAdapter's pages; it has no expired page.
        const val POINT_EARNED = 0
        const val POINT_USED = 1
        const val POINT_EXPIRED = 2
        // With SINGLE_TOP plus CLEAR_TOP, a PointActivity already in the task has the activities
        // above it cleared and receives the intent in onNewIntent instead of being recreated, so
        // shouldRefresh only takes effect there.
        fun start(context: FragmentActivity, shouldRefresh: Boolean) {
            val intent = ActivityLauncher.createIntent(context, PointActivity::class.java, "key_refresh" to shouldRefresh)
            intent.apply {
                this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            context.startActivity(intent)
            return
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // super has already begun finishing; if this was the task's root the task would otherwise
        // close, so the main screen is opened in its place.
        if (isTaskRoot) {
            val mainActivity = ActivityLauncher.createIntent(
                this@PointActivity, MainActivity::class.java,
                "key_switch_tab" to 4,
                "key_sharing_new_post" to false,
            )
            startActivity(mainActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Returning true marks every menu item click as handled.
        binding.toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener true
        }

        binding.pager.let { pager ->
            pager.adapter = pagerAdapter
            // With swiping off, pages change only when a tab is selected through the mediator.
            pager.setUserInputEnabled(false)
        }

        TabLayoutMediator(
            binding.tabType, binding.pager
        ) { tab, pos ->
            tab.text = when (pos) {
                // Any position past POINT_EXPIRED returns early from the callback and leaves that
                // tab's text unset.
                POINT_EARNED -> getString(R.string.point_category_earned)
                POINT_USED -> getString(R.string.point_category_used)
                POINT_EXPIRED -> getString(R.string.point_category_expired)
                else -> return@TabLayoutMediator
            }
        }.attach()

        // Tied to this activity's lifecycle, so PointTextUpdater receives values only while the
        // activity is started and is removed on destroy.
        getMainViewModel().totalPoints.observe(this, Observer(PointTextUpdater(this)))

        // Clicks on the shop card, kept for the activity's lifetime
        ViewClicks.clicks(binding.cardShop)
            .debounceOneSecond()
            .subscribe { }
            .addToActivityComposite(this)

        // Called after the observer is attached; LiveData hands the latest value to an active
        // observer either way.
        getMainViewModel().loadTotalPoints()

        // Fetch the points info; the subscription belongs to the view model
        val viewModel = getMainViewModel()
        // observeOn moves both the success and the error callbacks onto the main thread, whatever
        // thread the repository emits on.
        viewModel.pointUseCase.pointRepository.fetchPointsInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PointDetailObserver(viewModel), PointErrorHandler(viewModel))
            .addToViewModelComposite(viewModel)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The key must match the one start puts into the intent; a missing extra reads as false,
        // so plain relaunches skip the refresh.
        val shouldRefresh = intent?.getBooleanExtra("key_refresh", false) ?: false
        if (shouldRefresh) {
            getMainViewModel().refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including returns from other screens and after configuration
        // changes.
        trackingRecorder.eventTracker.trackEvent("ChatPoint_Main_PageView")
    }
}
