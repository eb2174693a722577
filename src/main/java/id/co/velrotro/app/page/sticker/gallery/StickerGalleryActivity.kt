/*
 * Shows a tabbed sticker gallery in a ViewPager2 with a TabLayout and connects each tab to the
 * shared StickerPackViewModel and to a bound StickerService. onCreate inflates the layout,
 * subscribes to the sticker stream, and builds one StickerCallbacks object and four
 * StickerDownloadListener objects. These and the click lambdas go to the pager adapter. Each
 * listener's setProgress loads a named page, maps it, runs it through delayEmission and hands the
 * result to a view-model forwarder. The service is bound last. Once connected, its result stream
 * is fanned out to every tab listener registered so far, and onDestroy unbinds it and removes the
 * page callback.
 */
package id.co.velrotro.app.page.sticker.gallery

import app.stickerpack.repository
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.base.DispatchCallable as UseCaseCallable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import id.co.velrotro.app.databinding.ActivityStickerGalleryBinding
import app.sticker.adapter.StickerGalleryTabAdapter
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import id.co.velrotro.app.page.sticker.mystickers.MyStickersActivity
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity
import id.co.velrotro.app.service.StickerService
import app.model.Rating
import navigation.ActivityLauncher
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.delayEmission
import app.analytics2.EventSection
import tracking.StickerTracker
import tracking.client
import tracking.trackWithParams
import app.service.message.PositionListener
import app.sticker.list.HomeSectionBinder
import app.sticker.list.ItemChangeHandler
import app.sticker.list.ListResultHandler
import app.stickerpack.LoadedPacksForwarder
import app.stickerpack.NoOpBooleanHandler
import app.stickerpack.RemovedPacksForwarder
import app.stickerpack.SelectedPacksForwarder
import app.stickerpack.StickerDeleteErrorHandler
import app.stickerpack.StickerLoadErrorHandler
import app.stickerpack.StickerOrderErrorHandler
import app.stickerpack.StickerPackDetailMapper
import app.stickerpack.StickerPackItemMapper
import app.stickerpack.StickerPackMapper
import app.stickerpack.StickerPackSummaryMapper
import app.stickerpack.StickerRefreshErrorHandler
import app.stickerpack.StickerSelectErrorHandler
import app.stickerpack.StickerStateDispatcher
import app.sticker3.HomeStickerPacks
import app.stickerpack.StickerUpdateErrorHandler
import app.stickerpack.UpdatedPacksForwarder
import app.stickerpack.StickerCallbacks
import app.stickerpack.StickerDownloadListener
import app.stickerpack.StickerEventsListener
import app.stickerpack.StickerPackViewModel
import app.analytics.AnalyticsProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

/**
 * Acts as the StickerEventsListener that tab pages call to open a pack's detail screen
 * (updateItem) or to switch tabs (removeItem).
 */
class StickerGalleryActivity : BaseActivity(), StickerEventsListener {

    /**
     * Holds the service only between onServiceConnected and onServiceDisconnected. The click
     * lambdas call it through ?., so a download click made before the connection does nothing on
     * the service side.
     */
    private var stickerService: PositionListener? = null

    /**
     * Each of these four slots is filled by its tab listener's addListener. A slot that is still
     * null is skipped when a service result arrives.
     */
    private var trendingListener: ((Pair<Int, Rating>) -> Unit)? = null
    private var rankListener: ((Pair<Int, Rating>) -> Unit)? = null
    private var recommendListener: ((Pair<Int, Rating>) -> Unit)? = null
    private var creatorListener: ((Pair<Int, Rating>) -> Unit)? = null

    /**
     * Resolved through Koin on first access. The synchronized lazy makes concurrent first calls
     * share one instance.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<StickerPackViewModel>()
    }

    /* ---------- Service connection helper -------------------- */
    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(
            name: ComponentName?,
            binder: IBinder?
        ) {
            // A binder of any other type leaves stickerService null and sets up no subscription.
            val localBinder = binder as? StickerService.LocalBinder ?: return
            val service = localBinder.service
            stickerService = service
            // Results are observed on the main thread, so every tab listener is invoked there.
            val results = service.resultSubject.observeOn(AndroidSchedulers.mainThread())
            // Every download result is forwarded to each tab's listener.
            val observer = results.subscribe(
                { result ->
                    trendingListener?.invoke(result)
                    rankListener?.invoke(result)
                    recommendListener?.invoke(result)
                    creatorListener?.invoke(result)
                },
                { e -> Timber.e(e) }
            )
            // This subscription goes into the activity's composite, while the page loads in
            // onCreate go into the view model's composite.
            observer.addToActivityComposite(this@StickerGalleryActivity)
        }

        // Only the reference is cleared. The result subscription made on connect stays in the
        // activity composite.
        override fun onServiceDisconnected(name: ComponentName?) {
            stickerService = null
        }
    }

    /**
     * The lazy is read at once through .value, so the AnalyticsProvider is resolved while the
     * field is initialized, not on first tracking.
     */
    private val analytics = StickerTracker(
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<AnalyticsProvider>()
        }.value.client,
        1
    )

    /* ---------- Page‑change analytics ------------------------ */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        // Starting at -1 makes the first selection count as a change, even when it is position 0.
        var last = -1

        override fun onPageSelected(position: Int) {
            // Selecting the same position again logs nothing. Positions above 3 match no branch
            // and also log nothing, but they still update last.
            if (last != position) {
                when (position) {
                    0 -> analytics.tracker.track("Sticker_Home_PageView")
                    1 -> analytics.tracker.track("Sticker_Trending_PageView")
                    2 -> analytics.tracker.track("Sticker_Rank_PageView")
                    3 -> analytics.tracker.track("Sticker_Recommend_PageView")
                }
            }
            last = position
        }
    }

    /**
     * Builds the view binding by hand. It looks up pager, then tab, then toolbar, and missingId
     * always holds the ID currently being looked up. For example, if pager is found but tab is
     * not, the exception names R.id.tab.
     */
    private val bindingLazy = lazy {
        val view = layoutInflater.inflate(R.layout.activity_sticker_gallery, null, false)
        var missingId = R.id.pager
        val pager: ViewPager2? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pager)
        if (pager != null) {
            missingId = R.id.tab
            val tab: TabLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tab)
            if (tab != null) {
                missingId = R.id.toolbar
                val toolbar: Toolbar? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar)
                if (toolbar != null) {
                    // Requires the inflated root to be a LinearLayout, because it is cast
                    // directly.
                    return@lazy ActivityStickerGalleryBinding(view as LinearLayout, pager, tab, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The first call inflates the layout, and every later call returns that same binding.
     */
    fun getBinding(): ActivityStickerGalleryBinding = bindingLazy.value

    override fun getMainViewModel(): StickerPackViewModel = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)

        getBinding().toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Returning true marks the menu click as handled after MyStickersActivity is launched.
        getBinding().toolbar.menu.add(R.string.sticker_my_stickers).setOnMenuItemClickListener { startActivity(Intent(this, MyStickersActivity::class.java)); true }

        val viewModel = getMainViewModel()
        // Successful emissions go to the no-op handler, and errors go to StickerOrderErrorHandler.
        // The subscription lives in the view model's composite.
        val stickers = viewModel.stickerUseCase.observeStickers(true)
        val onStickersLoaded = NoOpBooleanHandler
        val onStickersFailed = StickerOrderErrorHandler(viewModel)
        stickers.subscribe({ onStickersLoaded.invoke(it) }, { onStickersFailed.invoke(it) }).addToViewModelComposite(viewModel)

        val stickerCallbacks = object : StickerCallbacks {

            // Refreshes the repository packs first. Single.defer makes the callable run only after
            // that refresh completes. The combined result goes through delayEmission with 600L and
            // is cast to HomeStickerPacks for StickerStateDispatcher, and any error goes to
            // StickerRefreshErrorHandler.
            override fun clear() {
                val model = getMainViewModel()
                val useCase = model.stickerUseCase
                val refresh = useCase.repository.refreshPacks()
                val callable = UseCaseCallable(3, useCase)
                val single = delayEmission(refresh.andThen(Single.defer { callable.call() as Single<*> }), 600L).observeOn(AndroidSchedulers.mainThread())
                val onSuccess = StickerStateDispatcher(model)
                val onError = StickerRefreshErrorHandler(model)
                single.subscribe({ onSuccess.invoke(it as HomeStickerPacks) }, { onError.invoke(it) }).addToViewModelComposite(model)
            }

            override fun bind(d: HomeSectionBinder) {
                // Stores the section binder on the view model, replacing any earlier one.
                getMainViewModel().listener = d
            }
        }
        // All four tab listeners share one shape. Each differs only in its page key, mapper,
        // success forwarder, error handler, and the view-model callback slot that removeListener
        // assigns.
        val trending = object : StickerDownloadListener {
            override fun addListener(listener: ItemChangeHandler) {
                trendingListener = listener
            }

            override fun removeListener(listener: ListResultHandler) {
                getMainViewModel().loadedCallback = listener
            }

            // Loads the "trending" page for the given size and maps it with StickerPackMapper. The
            // result reaches LoadedPacksForwarder on the main thread, and failures go to
            // StickerLoadErrorHandler.
            override fun setProgress(size: Int) {
                val model = getMainViewModel()
                val page = model.stickerUseCase.loadPage(size, "trending")
                val mapper = StickerPackMapper
                val single = delayEmission(page.map { mapper.invoke(it) }, 600L).observeOn(AndroidSchedulers.mainThread())
                val onSuccess = LoadedPacksForwarder(model)
                val onError = StickerLoadErrorHandler(model)
                single.subscribe({ onSuccess.invoke(it) }, { onError.invoke(it) }).addToViewModelComposite(model)
            }
        }
        // Same flow under the "rank" key, with StickerPackDetailMapper and results sent to
        // UpdatedPacksForwarder.
        val rank = object : StickerDownloadListener {
            override fun addListener(listener: ItemChangeHandler) {
                rankListener = listener
            }

            override fun removeListener(listener: ListResultHandler) {
                getMainViewModel().updatedCallback = listener
            }

            override fun setProgress(size: Int) {
                val model = getMainViewModel()
                val page = model.stickerUseCase.loadPage(size, "rank")
                val mapper = StickerPackDetailMapper
                val single = delayEmission(page.map { mapper.invoke(it) }, 600L).observeOn(AndroidSchedulers.mainThread())
                val onSuccess = UpdatedPacksForwarder(model)
                val onError = StickerUpdateErrorHandler(model)
                single.subscribe({ onSuccess.invoke(it) }, { onError.invoke(it) }).addToViewModelComposite(model)
            }
        }
        // Same flow under the "recommend" key, with StickerPackItemMapper and results sent to
        // RemovedPacksForwarder.
        val recommendation = object : StickerDownloadListener {
            override fun addListener(listener: ItemChangeHandler) {
                recommendListener = listener
            }

            override fun removeListener(listener: ListResultHandler) {
                getMainViewModel().removedCallback = listener
            }

            override fun setProgress(size: Int) {
                val model = getMainViewModel()
                val page = model.stickerUseCase.loadPage(size, "recommend")
                val mapper = StickerPackItemMapper
                val single = delayEmission(page.map { mapper.invoke(it) }, 600L).observeOn(AndroidSchedulers.mainThread())
                val onSuccess = RemovedPacksForwarder(model)
                val onError = StickerDeleteErrorHandler(model)
                single.subscribe({ onSuccess.invoke(it) }, { onError.invoke(it) }).addToViewModelComposite(model)
            }
        }
        // Same flow under the "creator" key, with StickerPackSummaryMapper and results sent to
        // SelectedPacksForwarder.
        val creator = object : StickerDownloadListener {
            override fun addListener(listener: ItemChangeHandler) {
                creatorListener = listener
            }

            override fun removeListener(listener: ListResultHandler) {
                getMainViewModel().selectedCallback = listener
            }

            override fun setProgress(size: Int) {
                val model = getMainViewModel()
                val page = model.stickerUseCase.loadPage(size, "creator")
                val mapper = StickerPackSummaryMapper
                val single = delayEmission(page.map { mapper.invoke(it) }, 600L).observeOn(AndroidSchedulers.mainThread())
                val onSuccess = SelectedPacksForwarder(model)
                val onError = StickerSelectErrorHandler(model)
                single.subscribe({ onSuccess.invoke(it) }, { onError.invoke(it) }).addToViewModelComposite(model)
            }
        }

        // The page callback registered here is unregistered in onDestroy.
        getBinding().pager.registerOnPageChangeCallback(pageChangeListener)
        getBinding().pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // After the callbacks and the four listeners come the download-click lambdas. The first
        // only notifies the service, and the next three first log their tab's click event with the
        // value as pack_id. The last four lambdas open the detail screen with section TRENDING,
        // RANK, RECOMMEND and null in that order.
        getBinding().pager.adapter = StickerGalleryTabAdapter(
            this,
            stickerCallbacks,
            trending,
            rank,
            recommendation,
            creator,
            { size: Int -> stickerService?.onPositionChanged(size) },
            { size: Int ->
                analytics.tracker.trackWithParams(
                    "Sticker_Trending_clickDownload",
                    mapOf(
                        "pack_id" to size
                    )
                )
                stickerService?.onPositionChanged(size)
            },
            { size: Int ->
                analytics.tracker.trackWithParams(
                    "Sticker_Rank_clickDownload",
                    mapOf(
                        "pack_id" to size
                    )
                )
                stickerService?.onPositionChanged(size)
            },
            { size: Int ->
                analytics.tracker.trackWithParams(
                    "Sticker_Recommend_clickDownload",
                    mapOf(
                        "pack_id" to size
                    )
                )
                stickerService?.onPositionChanged(size)
            },
            { item ->
                updateItem(item.id, EventSection.TRENDING)
            },
            { item ->
                updateItem(item.id, EventSection.RANK)
            },
            { item ->
                updateItem(item.id, EventSection.RECOMMEND)
            },
            { item ->
                updateItem(item.id, null)
            }
        )
        // Swiping is turned off, so pages change only through the tabs or removeItem.
        getBinding().pager.isUserInputEnabled = false
        // Positions 0 to 2 get their own titles, and every later position gets the recommendation
        // title.
        TabLayoutMediator(getBinding().tab, getBinding().pager, { tab, position ->
            when (position) {
                0 -> tab.setText(R.string.sticker_all)
                1 -> tab.setText(R.string.sticker_trending)
                2 -> tab.setText(R.string.sticker_rank)
                else -> tab.setText(R.string.sticker_recommendation)
            }
        }).attach()
        // Binding comes after the adapter is set. Results that arrive before a tab registers its
        // listener skip that tab.
        StickerService.Connector.bind(this, serviceConnection)
    }

    override fun onDestroy() {
        // Unbinds before super.onDestroy. The pager is still reachable here, so its callback can
        // be removed.
        unbindService(serviceConnection)
        getBinding().pager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroy()
    }

    override fun updateItem(id: Int, section: EventSection?) {
        startActivity(
            Intent(this, StickerDetailActivity::class.java).apply {
                putExtra("pack_id", id)
                // The entrance extra is added only for a non-null section, so the last tab's item
                // clicks open the detail screen without it.
                section?.let { putExtra("entrance", it) }
            }
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the normal back handling. When this activity was the root of its task,
        // MainActivity is started with key_switch_tab set to 4 and key_sharing_new_post set to
        // false.
        if (isTaskRoot) {
            startActivity(
                ActivityLauncher.createIntent(
                    this,
                    MainActivity::class.java,
                    "key_switch_tab" to 4,
                    "key_sharing_new_post" to false
                )
            )
        }
    }

    override fun removeItem(id: Int) {
        // The id is used directly as a page index, so calling this switches the pager to that tab.
        getBinding().pager.currentItem = id
    }
}
