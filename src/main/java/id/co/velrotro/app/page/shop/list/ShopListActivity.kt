/*
 * Shows the gift shop's vouchers as a paged RecyclerView. onCreate sets the layout through the
 * lazy binding and attaches the adapter. It then builds a paging pipeline: the voucher source from
 * the view model's use case is mapped to list items and paged by LivePagedListBuilder. The result
 * is turned into an Rx Flowable and passed to handlers built on the view model. The activity
 * observes resultLiveData and pointLiveData to update the list. A later intent carrying
 * key_refresh invalidates the current data source to reload it.
 */
package id.co.velrotro.app.page.shop.list

import app.action.addToViewModelComposite
import app.action.setHiddenOrInvisible
import app.action.show
import analytics2.EventTrackingHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import id.co.velrotro.app.databinding.ActivityShopListBinding
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import ab.KoinGetter
import navigation.ActivityLauncher
import app.listeners.SwitchClickListener
import app.prize.ResultObserver
import app.restore.ActionRouter
import androidx.lifecycle.Observer
import androidx.lifecycle.toPublisher
import androidx.paging.LivePagedListBuilder
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import ao.ViewModelResolver
import androidx.viewbinding.ViewBindings
import app.voucher.OpenChatPointsHandler
import app.voucher.OpenMyGiftsHandler
import app.voucher.OpenVoucherDetailHandler
import app.voucher.ShopAdapterDataObserver
import app.voucher.SubmitPagedListHandler
import app.voucher.UpdateFirstItemHandler
import app.voucher.VoucherErrorHandler
import app.voucher.VoucherItemDecoration
import app.voucher.VoucherItemMapper
import app.voucher.VoucherListAdapter
import app.voucher.VoucherStateObserver
import app.voucher.VoucherViewModel

class ShopListActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Lazy, so the layout is inflated on first access, which happens at setContentView in
     * onCreate. The three required views are looked up in order, and the first missing one is
     * named in the thrown NullPointerException: a found skeleton but no recyclerView reports the
     * recyclerView id.
     */
    val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_shop_list, null, false)
        // Id of the first view that could not be found, reported in the exception below
        var missingId = R.id.layoutSkeleton
        val layoutSkeleton = ViewBindings.findChildViewById(view, R.id.layoutSkeleton) as ShimmerFrameLayout?
        if (layoutSkeleton != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    // The root is cast to ConstraintLayout, so the layout's root view must be one.
                    return@lazy ActivityShopListBinding(view as ConstraintLayout, layoutSkeleton, recyclerView, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    private val viewModel: VoucherViewModel by lazy {
        ViewModelResolver.getViewModel(this, VoucherViewModel::class, null)
    }
    /**
     * The adapter and the tracking holder both come from the Koin scope tied to this activity.
     */
    val adapter: VoucherListAdapter by lazy {
        KoinGetter.getScope(this).get(null, VoucherListAdapter::class, null)
    }
    val analytics2: EventTrackingHolder by lazy {
        KoinGetter.getScope(this).get(null, EventTrackingHolder::class, null)
    }

    public override fun getMainViewModel(): VoucherViewModel = viewModel

    /**
     * super runs first and finishes the activity as usual. MainActivity is started with the tab
     * and post extras only when this activity was the task's root.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isTaskRoot) {
            startActivity(ActivityLauncher.createIntent(this, MainActivity::class.java,
                Pair("key_switch_tab", 4),
                Pair("key_sharing_new_post", false)
            ))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener(SwitchClickListener(19, this))

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(VoucherItemDecoration())

        adapter.registerAdapterDataObserver(ShopAdapterDataObserver(this))
        // The list starts hidden, with the skeleton shimmer shown in its place.
        binding.recyclerView.setHiddenOrInvisible(true)
        binding.layoutSkeleton.show()

        val openVoucherDetail = OpenVoucherDetailHandler(this)
        val openMyGifts = OpenMyGiftsHandler(this)
        val openChatPoints = OpenChatPointsHandler(this)
        val repository = viewModel.voucherUseCase
        val disposable = viewModel.disposables
        // The user id from the user repository goes into the voucher source along with the view
        // model's disposables.
        val sessionId = repository.userRepository.getUserId()
        // Vouchers are paged 20 at a time; the subscription is disposed with the view model
        val factory = repository.voucherRepository.createVoucherSource(disposable, sessionId)
            .map(VoucherItemMapper(openVoucherDetail, viewModel, openMyGifts, openChatPoints))
        // toPublisher(this) ties the LiveData to this activity's lifecycle. Pages are moved to the
        // main thread before the handlers run, and the Disposable is added to the view model's
        // composite.
        Flowable.fromPublisher(LivePagedListBuilder(factory, 20).build().toPublisher(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = VoucherErrorHandler(viewModel),
                onNext = VoucherStateObserver(viewModel)
            )
            .addToViewModelComposite(viewModel)

        // LiveData delivers each new value to SubmitPagedListHandler only while the activity is at
        // least started.
        viewModel.resultLiveData.observe(this, Observer(SubmitPagedListHandler(this)))

        viewModel.pointLiveData.observe(this, ActionRouter(
            6,
            UpdateFirstItemHandler(this)
        ))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // key_refresh is checked only for an intent delivered to an existing instance. onCreate
        // never reads it, so it has no effect in the intent that creates the activity.
        if (intent?.getBooleanExtra("key_refresh", false) == true) {
            // runCatching swallows any exception from invalidate. A null list skips the call, yet
            // RESULT_OK is set either way.
            runCatching {
                // Invalidating the data source makes the paged list load again
                viewModel.resultLiveData.value?.dataSource?.invalidate()
            }
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from another screen counts as another page view.
        analytics2.eventTrackingManager.trackEvent("GiftShop_Main_PageView")
    }

    override fun getThemeMode(): Int = 22000

    class Starter {
        companion object {
            @JvmStatic
            fun start(context: FragmentActivity, refresh: Boolean) {
                ActivityLauncher.start(context, ShopListActivity::class.java,
                    Pair("key_refresh", refresh)
                )
            }
        }
    }
}
