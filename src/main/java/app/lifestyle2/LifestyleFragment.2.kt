/*
 * Shows a grid of lifestyle posts for one kind of page (main feed, profile, explore category,
 * hashtag, place, nearby places or map), picked by the ExploreItem and FeedMode that
 * Factory.newInstance stores in the arguments. onViewCreated sets the grid shape and the click and
 * load-more handlers for that page, puts header, upload and post rows into one ConcatAdapter, and
 * starts observing the view model's LiveData. loadPosts asks the view model for the matching list,
 * and onPostsLoaded and submitPosts diff the result into postAdapter. In RestrictedMode the view
 * model belongs to the grandparent fragment, so nested pages share one feed state. The fragment is
 * also the VideoPlayerHost: it holds the current player, its listener, the playing row and the
 * resume position for the autoplay code.
 */
package app.lifestyle2

import app.tracking4.EventTrackingHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.bus.RxBus
import videocache.VideoCacheFactory
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.jakewharton.rxbinding3.view.clicks
import app.binding.FragmentLifeStyleBinding
import app.binding.ItemShimmerRowBinding
import event.PostChangedEvent
import app.event.EventBus as LifestyleEventBus
import app.action.addToFragmentComposite as addToLifecycle
import app.action.addToViewModelComposite
import app.action.getThemeColor
import app.action.hide
import app.action.throttleClicksInFragment as onThrottledClick
import app.action.show
import app.ext.throttleClick
import id.co.velrotro.app.R
import id.co.velrotro.app.autoplay.AutoPlayManager
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.app.lib.AudioVolumeContentObserver
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapViewModel
import id.co.velrotro.app.service.lifestyle.AddLifestylePostObserver
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import app.view.ViewEmpty as EmptyItem
import app.view.ViewWrapper as EmptyPageItem
import app.view.ViewLifeStylePost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import app.video.AutoPlayState
import app.video.PlayerEventListener
import app.video.VideoPlayerHost
import explore.ExploreItem
import app.utils.attachAutoPlayListeners
import analytics.ExploreGridTracker
import analytics.HashtagParamsBuilder
import analytics.LifestyleTracker
import analytics.ProfileMuteTracker
import app.base.BaseFragment
import app.feed.ui.LifestylePostViewHolder
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import id.co.velrotro.app.page.chat.view.ChatActivity

class LifestyleFragment : BaseFragment(), VideoPlayerHost {

    /**
     * Resolved on first use. It reads feedMode, so the arguments must already be set. In
     * RestrictedMode it takes the grandparent fragment's PostFeedViewModel, so every page nested
     * under that fragment reads and writes the same instance. requireParentFragment throws if this
     * fragment is not nested two levels deep.
     */
    internal val viewModel: PostFeedViewModel by lazy {
        val lifestyleModel = if (feedMode is FeedMode.RestrictedMode) {
            val fragment = this.requireParentFragment().requireParentFragment()
            fragment.getViewModel<PostFeedViewModel>()
        } else {
            getViewModel<PostFeedViewModel>()
        }

        lifestyleModel
    }

    override fun getViewModel(): PostFeedViewModel = viewModel

    internal val poiMapViewModel: PoiMapViewModel by sharedViewModel()

    /**
     * Each listener's onLoadComplete runs, in the order added, after every onPostsLoaded call,
     * whether or not that call submitted the list. The list is exposed through listeners.
     */
    private val loadCompleteListeners = ArrayList<LoadCompleteListener>()

    /**
     * Injected with this fragment as its parameter and created on first access, so the fragment
     * exists before the adapter does.
     */
    internal val postAdapter: LifeStyleAdapter by inject { parametersOf(this) }

    private val headerAdapter = HeaderAdapter()

    private val autoPlayState: AutoPlayState by inject()
    internal val lifestyleTracker: LifestyleTracker by inject()
    internal val exploreGridTracker: ExploreGridTracker by inject()
    private val hashtagTracker: HashtagParamsBuilder by inject()
    private val eventTrackingHolder: EventTrackingHolder by inject()
    override val appLifecycleCallback: AppLifecycleCallback by inject()
    private val fileCacheFactory: VideoCacheFactory by inject()

    /**
     * Playback state for VideoPlayerHost. Each field starts as null and changes only through the
     * setPlayer, setPlayerListener, setCurrentViewHolder and setResumePosition overrides near the
     * end of the class. The full-screen player's result also writes playerStartTime.
     */
    private var playerStartTime: Long? = null
    private var currentPlayer: ExoPlayer? = null
    private var lifestylePostHolder: LifestylePostViewHolder? = null
    private var currentPlayerListener: Player.Listener? = null
    private var handlerDisposable: Disposable? = null

    internal lateinit var binding: FragmentLifeStyleBinding

    // keeps the list at the top when items are inserted at the start
    private val scrollListener = object : RecyclerView.AdapterDataObserver() {
        // The observer is registered on postAdapter, so positionStart counts from the first post
        // row, not from the first row of the ConcatAdapter. A refresh that inserts at post 0
        // therefore scrolls the whole list to its first header row. A load-more that appends at,
        // say, position 20 leaves the scroll alone. binding must be set by then; onDestroyView
        // unregisters the observer for that reason.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) {
                val layoutManager = binding.recyclerViewLifeStylePost.layoutManager as StaggeredGridLayoutManager
                layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    /**
     * False unless Factory put true in the arguments. It does that only for a category page in
     * StandardMode or for the main feed (LoadingItem).
     */
    private val refreshEnabled by lazy {
        requireArguments().getBoolean("key_is_enabled_refresh_layout", false)
    }

    internal val lifestylePage by lazy {
        // A hard cast, so a fragment created without the key_lifestyle_page argument fails on
        // first access. feedMode below uses a safe cast instead: a missing mode is null, and every
        // "feedMode is ..." check in the class is then false.
        requireArguments().getSerializable("key_lifestyle_page") as ExploreItem
    }

    internal val feedMode by lazy {
        requireArguments().getSerializable("key_lifestyle_ui_mode") as? FeedMode
    }

    /**
     * Starts at two columns. setupHashtagGrid changes the span count to 3 and setupPostGrid to 2.
     * Both change the same manager that the RecyclerView uses.
     */
    internal val gridLayoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    private val photoGridDecoration by lazy { PhotoGridDecoration(this) }

    private val postGridDecoration by lazy { PostGridDecoration(this) }

    internal val handler = Handler()

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * False for the error page and for profile pages. onViewCreated uses it to turn
     * pull-to-refresh off for those pages.
     */
    fun isEnabledPage() = lifestylePage !is ExploreItem.ErrorItem
            && lifestylePage !is ExploreItem.Profile

    /**
     * An empty list is submitted only when the adapter has no rows. For example, with 10 rows
     * shown and an empty result, the rows stay. With no rows and an empty result, submitPosts adds
     * the empty placeholder. The progress bar is hidden in both cases.
     */
    fun onPostsLoaded(list: List<ViewLifeStylePost>) {
        binding.progress.hide(false)
        if (postAdapter.itemCount <= 0 || list.isNotEmpty()) {
            submitPosts(list)
        }
        for (listener in loadCompleteListeners) {
            listener.onLoadComplete()
        }
    }

    /**
     * Picks the fetch for the page kind and mode, always passing the theme's grey02 colour.
     * Combinations not listed here fetch nothing. Examples are a Hashtag or PoiInfo page outside
     * LimitedMode, a category outside StandardMode, and a PoiMap page outside StandardMode.
     * Pull-to-refresh and refreshFeed both end here.
     */
    fun loadPosts() {
        val page = lifestylePage
        if (page is ExploreItem.ExploreCategory) {
            if (feedMode is FeedMode.StandardMode) {
                viewModel.fetchExplorePostsByCategory(page.category.id, requireContext().getThemeColor(R.attr.grey02), null)
            }
        } else if (page is ExploreItem.LoadingItem) {
            viewModel.fetchLifeStylePostList(requireContext().getThemeColor(R.attr.grey02), null, null)
        } else if (page is ExploreItem.ErrorItem) {
            viewModel.fetchMyLifeStylePostList(requireContext().getThemeColor(R.attr.grey02), null)
        } else if (page is ExploreItem.Profile) {
            viewModel.fetchLifeStylePostList(requireContext().getThemeColor(R.attr.grey02), page.userId, null)
        } else if (page is ExploreItem.Hashtag) {
            if (feedMode is FeedMode.LimitedMode) {
                viewModel.fetchHashtagPostList(page.hashtagId, requireContext().getThemeColor(R.attr.grey02), null)
            }
        } else if (page is ExploreItem.PoiInfo) {
            if (feedMode is FeedMode.LimitedMode) {
                viewModel.fetchPoiPostList(page.poiId, requireContext().getThemeColor(R.attr.grey02), null)
            }
        } else if (page is ExploreItem.PoiNearby && feedMode is FeedMode.LimitedMode) {
            viewModel.fetchNearbyPostList(page.poiId, requireContext().getThemeColor(R.attr.grey02), true)
        } else if (page is ExploreItem.PoiMap && feedMode is FeedMode.StandardMode) {
            val vm = viewModel
            // fall back to a default location when none is known yet
            val latitude = poiMapViewModel.mapCenter.value?.latitude ?: -6.175444
            // The fallback applies only when mapCenter has no value. It then replaces both
            // coordinates together, because both come from the same value.
            val longitude = poiMapViewModel.mapCenter.value?.longitude ?: 106.827028
            vm.fetchNearbyPostListByLocation(latitude, longitude, page.poiCategoryIds, true, requireContext().getThemeColor(R.attr.grey02))
        }
    }

    /** Shows or hides the label that offers the posts added since the feed was loaded. */
    fun updateNewPostView(showNewPostView: Boolean) {
        // binding is lateinit and still points at the old views after onDestroyView. Checking view
        // first keeps a late LiveData or service callback from touching a destroyed layout.
        if (view == null) return
        if (showNewPostView) binding.textNewPost.show() else binding.textNewPost.hide(false)
    }

    /**
     * Hides the new-post label before reloading. If the label is null, a debug event records the
     * fragment's isAdded, isResumed, isRemoving and isDetached flags instead. scrollToTop is true
     * when the label is tapped and false for the first load in onViewCreated.
     */
    fun refreshFeed(scrollToTop: Boolean) {
        val textNewPost: AppCompatTextView? = binding.textNewPost
        if (textNewPost == null) {
            lifestyleTracker.eventTrackingManager.trackEventWithProperties(
                "Lifestyle_Debug_TextNewPostNull",
                mapOf(
                    "isAdded" to isAdded,
                    "isResumed" to isResumed,
                    "isRemoving" to isRemoving,
                    "isDetached" to isDetached
                )
            )
        } else {
            textNewPost.hide(false)
        }
        if (scrollToTop) {
            gridLayoutManager.scrollToPositionWithOffset(0, 0)
        }
        loadPosts()
    }

    /**
     * Adds the photo decoration, switches to three columns and marks every existing row changed so
     * each rebinds at the new width. Each call adds the decoration once more; onViewCreated makes
     * at most one setup call per view.
     */
    fun setupHashtagGrid() {
        binding.recyclerViewLifeStylePost.addItemDecoration(photoGridDecoration)
        gridLayoutManager.spanCount = 3
        postAdapter.notifyItemRangeChanged(0, postAdapter.itemCount)
    }

    /**
     * For a non-empty list, the diff is computed before items is cleared, because PostDiffCallback
     * reads the adapter's own list as the old side. Clearing first would diff against an empty
     * list. The diff runs synchronously on the calling thread. For an empty list the placeholder
     * depends on the adapter's page: ErrorItem and Profile get an EmptyPageItem, ExploreCategory
     * and LoadingItem get EmptyItem, and any other page gets no row before the full refresh.
     */
    fun submitPosts(list: List<ViewLifeStylePost>) {
        val adapter = postAdapter
        val items = adapter.items
        if (list.isNotEmpty()) {
            val diffResult = DiffUtil.calculateDiff(PostDiffCallback(items, list))
            items.clear()
            items.addAll(list)
            diffResult.dispatchUpdatesTo(adapter)
        } else {
            items.clear()
            val page = adapter.lifestylePage
            if (page is ExploreItem.Profile || page is ExploreItem.ErrorItem
                || page is ExploreItem.ExploreCategory || page is ExploreItem.LoadingItem
            ) {
                items.add(
                    if (page == ExploreItem.ErrorItem) EmptyPageItem(page)
                    else if (page is ExploreItem.Profile) EmptyPageItem(page)
                    else EmptyItem
                )
            }
            adapter.notifyDataSetChanged()
        }
        binding.recyclerViewLifeStylePost.show()
    }

    /**
     * The two-column layout for map and category grids. Besides the span count it adds the post
     * decoration and the themed background, then rebinds every row.
     */
    fun setupPostGrid() {
        binding.recyclerViewLifeStylePost.addItemDecoration(postGridDecoration)
        binding.recyclerViewLifeStylePost.setBackgroundColor(requireContext().getThemeColor(R.attr.velrotroBackground))
        gridLayoutManager.spanCount = 2
        postAdapter.notifyItemRangeChanged(0, postAdapter.itemCount)
    }

    /**
     * Hides the list and shows textNoPost with the "no post found" text. showNoPosts below differs
     * only in the string. Neither method shows the list again; submitPosts does that.
     */
    fun showNoPostFound() {
        binding.recyclerViewLifeStylePost.hide(false)
        binding.textNoPost.text = getString(R.string.String_NoPostFound)
        binding.textNoPost.show()
    }

    fun showNoPosts() {
        binding.recyclerViewLifeStylePost.hide(false)
        binding.textNoPost.text = getString(R.string.String_NoPosts)
        binding.textNoPost.show()
    }

    /**
     * The layout is inflated with attachToRoot false, because the fragment manager adds the
     * returned root to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_life_style, container, false)
        // bind every required child view and stop at the first missing one
        var missingId = R.id.barrier
        // do/while(false) gives the labelled break a target. Each lookup first stores its id in
        // missingId, so when a lookup returns null the break leaves the block with the id of the
        // missing view. For example, if row3 is absent, missingId is R.id.row3. The barrier and
        // imgPoiNoResult are only checked for presence, and the six shimmer row bindings are
        // created and then discarded.
        bind@ do {
            ViewBindings.findChildViewById<Barrier>(view, R.id.barrier) ?: break@bind
            missingId = R.id.imgPoiNoResult
            ViewBindings.findChildViewById<ImageView>(view, R.id.imgPoiNoResult) ?: break@bind
            missingId = R.id.layoutPoiMapNoResult
            val layoutPoiMapNoResult =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutPoiMapNoResult) ?: break@bind
            missingId = R.id.layoutSwipeRefresh
            val layoutSwipeRefresh =
                ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.layoutSwipeRefresh) ?: break@bind
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) ?: break@bind
            missingId = R.id.recyclerViewLifeStylePost
            val recyclerViewLifeStylePost =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewLifeStylePost) ?: break@bind
            missingId = R.id.row1
            val row1 = ViewBindings.findChildViewById<View>(view, R.id.row1) ?: break@bind
            ItemShimmerRowBinding.bind(row1)
            missingId = R.id.row2
            val row2 = ViewBindings.findChildViewById<View>(view, R.id.row2) ?: break@bind
            ItemShimmerRowBinding.bind(row2)
            missingId = R.id.row3
            val row3 = ViewBindings.findChildViewById<View>(view, R.id.row3) ?: break@bind
            ItemShimmerRowBinding.bind(row3)
            missingId = R.id.row4
            val row4 = ViewBindings.findChildViewById<View>(view, R.id.row4) ?: break@bind
            ItemShimmerRowBinding.bind(row4)
            missingId = R.id.row5
            val row5 = ViewBindings.findChildViewById<View>(view, R.id.row5) ?: break@bind
            ItemShimmerRowBinding.bind(row5)
            missingId = R.id.row6
            val row6 = ViewBindings.findChildViewById<View>(view, R.id.row6) ?: break@bind
            ItemShimmerRowBinding.bind(row6)
            missingId = R.id.shimmerHashtagPhotoList
            val shimmerHashtagPhotoList =
                ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmerHashtagPhotoList) ?: break@bind
            missingId = R.id.textAction
            val textAction = ViewBindings.findChildViewById<TextView>(view, R.id.textAction) ?: break@bind
            missingId = R.id.textNewPost
            val textNewPost = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textNewPost) ?: break@bind
            missingId = R.id.textNoPost
            val textNoPost = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textNoPost) ?: break@bind
            missingId = R.id.textNoResultTitle
            val textNoResultTitle =
                ViewBindings.findChildViewById<TextView>(view, R.id.textNoResultTitle) ?: break@bind
            // The root view must be a ConstraintLayout, or this cast throws.
            val root = view as ConstraintLayout
            binding = FragmentLifeStyleBinding(
                root, layoutPoiMapNoResult, layoutSwipeRefresh, progress,
                recyclerViewLifeStylePost, shimmerHashtagPhotoList, textAction, textNewPost, textNoPost,
                textNoResultTitle
            )
            return root
        } while (false)
        // Reached only through a break, so binding stays unset and the exception names the first
        // missing view's resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Only results with RESULT_OK are handled, and each branch needs a non-null Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            when (requestCode) {

                // Reloads the one post whose id matches key_post_id. When no post matches, nothing
                // is fetched and no toast appears. The colour mapping runs before the switch to
                // the main thread. doFinally calls onPostRequestFinished after either success or
                // error. The disposable joins the view model's composite, so the request is not
                // tied to this view. The toast is shown right away, before the request finishes.
                12202 -> {
                    data?.let {
                        val postId = data.getIntExtra("key_post_id", -1)

                        postAdapter.currentPosts().firstOrNull { it.postId == postId }?.let {
                            val currentItem = it

                            val vm = this.viewModel

                            val attrColor = requireContext().getThemeColor(R.attr.grapefruit)

                            val colorMapper = PostColorMapper(attrColor)
                            val subscribeHandler = PostRequestSubscribeHandler(vm)
                            val successHandler = PostRefreshSuccessHandler(currentItem, vm)
                            val errorHandler = PostRefreshErrorHandler(vm)
                            vm.postRepository.getPost(currentItem.postId)
                                .map { post -> colorMapper(post) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe { disposable -> subscribeHandler(disposable) }
                                .doFinally { vm.onPostRequestFinished() }
                                .subscribe({ post -> successHandler(post) }, { error -> errorHandler(error) })
                                .addToViewModelComposite(vm)

                            showToast(requireContext().getString(R.string.Toast_Posted))

                        }
                    }
                }

                // Updates friendship flags in place. Every post by the added user becomes isFriend
                // = true, and every post by the removed user becomes false. For example, add = 5
                // and delete = -1 marks all of user 5's posts. The rows change without a diff, so
                // the whole adapter is refreshed.
                0 -> {
                    data?.let {
                        val addFriendUserId = data.getIntExtra("add_friend_user_id", -1)
                        val itemDeletedFriend = data.getIntExtra("delete_friend_user_id", -1)

                        postAdapter.currentPosts().forEach {
                            if (it.userId == addFriendUserId) {
                                it.isFriend = true
                            } else if (it.userId == itemDeletedFriend) {
                                it.isFriend = false
                            }

                        }

                        postAdapter.notifyDataSetChanged()

                    }
                }

                // Shares to the returned channel ids only when the list extra is present.
                // isPostShare, which defaults to false, goes to the success handler along with the
                // result.
                10001 -> {
                    data?.let {
                        val listChannel = data.getIntegerArrayListExtra("key_post_channel_list")
                        val isPostShare = data.getBooleanExtra("key_share_post_success", false)

                        listChannel?.let {
                            val vm = this.viewModel
                            val successHandler = ShareChannelSuccessHandler(vm, isPostShare)
                            val errorHandler = ShareChannelErrorHandler(vm)
                            vm.shareUseCase.repository.shareToChannels(it)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ result -> successHandler(result) }, { error -> errorHandler(error) })
                                .addToViewModelComposite(vm)
                        }
                    }
                }
            }
        }
    }

    /**
     * The volume observer follows this fragment's lifecycle. App state events are turned into a
     * Flowable that keeps only the latest item under backpressure, handled on the main thread and
     * disposed with the fragment's composite. Only the main feed watches for newly added posts.
     * Reading lifestylePage here means the arguments must be set before onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val volumeContentObserver = AudioVolumeContentObserver(requireContext(), VolumeChangeHandler(this))
        lifecycle.addObserver(volumeContentObserver)

        appLifecycleCallback.appStateEvents
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = AppStateErrorHandler, onNext = AppStateHandler(this))
            .addToLifecycle(this)

        if (lifestylePage == ExploreItem.LoadingItem) {
            val addLifestyleService = AddLifestylePostObserver(requireContext(), NewPostAddedHandler(this))
            lifecycle.addObserver(addLifestyleService)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Undoes the setup done in onViewCreated so that a re-created view starts fresh. Unregistering
     * scrollListener prevents a second registration and stops it reaching the old binding. The
     * adapter's disposables are disposed. feedEvent is cleared because LiveData hands its last
     * value to a new observer, and a re-created view would otherwise handle the old event again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        postAdapter.unregisterAdapterDataObserver(scrollListener)
        binding.recyclerViewLifeStylePost.clearOnScrollListeners()
        postAdapter.disposables.dispose()
        viewModel.feedEvent.value = null
        viewModel.isViewActive.value = false
    }

    /**
     * Disposes the task that onResume started. The main feed turns autoPlayState back on here,
     * matching the switch-off in onResume. Playback stops whenever the page pauses.
     */
    override fun onPause() {
        super.onPause()

        handlerDisposable?.dispose()

        if (lifestylePage is ExploreItem.LoadingItem) {
            autoPlayState.enabled = true
        }

        stopPlayback()
    }

    /**
     * Marks the page visible with autoplay allowed, then sends one page-view event per page kind
     * and mode. Pages not listed send none.
     */
    override fun onResume() {
        super.onResume()
        val vm = this.viewModel
        vm.isPageVisible = true
        vm.isAutoPlayEnabled = true
        if (lifestylePage is ExploreItem.LoadingItem) {
            autoPlayState.enabled = false
        }

        // The hour of day, zero-padded to two digits and followed by "00". For example, 9 gives
        // "0900" and 17 gives "1700".
        val viewTime = "%02d00".format(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        val page = lifestylePage
        if (page is ExploreItem.LoadingItem) {
            lifestyleTracker.eventTrackingManager.trackEventWithProperties("Lifestyle_Main_PageView", mapOf("view_time" to viewTime))
        } else if (page is ExploreItem.ExploreCategory) {
            val mode = feedMode
            if (mode == FeedMode.StandardMode) {
                exploreGridTracker.trackExploreGridView(viewTime, page.category.name)
            } else if (mode == FeedMode.RestrictedMode) {
                val params = LinkedHashMap<String, String>()
                params["view_time"] = viewTime
                params["category"] = page.category.name
                exploreGridTracker.eventTrackingManager.trackEventWithProperties("Lifestyle_Explore_PageView", params)
            }
        } else if (page is ExploreItem.Hashtag) {
            val mode = feedMode
            if (mode == FeedMode.LimitedMode) {
                hashtagTracker.eventTrackingManager.trackEventWithProperties("Lifestyle_Hashtag_PageView", mapOf("hashtag" to page.hashtagName))
            } else if (mode == FeedMode.RestrictedMode) {
                hashtagTracker.eventTrackingManager.trackEventWithProperties("Lifestyle_HashtagPost_PageView", mapOf("hashtag" to page.hashtagName))
            }
        } else if (page is ExploreItem.PoiMap && feedMode == FeedMode.RestrictedMode) {
            eventTrackingHolder.analytics.logEvent(
                "Lifestyle_ExploreMapPost_PageView",
                mapOf("category" to if (page.poiCategoryIds.size > 1) "All" else page.poiCategoryName)
            )
        }

        // The returned Disposable is kept so onPause can cancel it. Only category pages fetch
        // anything in the block; their result goes to CategoryRefreshHandler on the main thread.
        handlerDisposable = load {
            if (lifestylePage is ExploreItem.ExploreCategory) {
                val viewModel = viewModel
                val categoryId = (lifestylePage as ExploreItem.ExploreCategory).category.id
                viewModel.postRepository.getCategoryPosts(categoryId, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = CategoryRefreshErrorHandler, onSuccess = CategoryRefreshHandler(viewModel))
                    .addToViewModelComposite(viewModel)
            }
        }

        // The player is created only when none exists, so resuming keeps the current player.
        if (player == null) {
            initPlayer(requireContext())
        }
    }

    /**
     * Swipe-to-refresh is set up in two passes. The second pass overrides isEnabled with
     * refreshEnabled, so refresh is on only when the page allows it and the arguments asked for
     * it. For example, a Hashtag page passes isEnabledPage but has no refresh flag, so it ends
     * disabled, though its listener and colours are still set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // pull to refresh is not available on profile pages
        if (isEnabledPage()) {
            binding.layoutSwipeRefresh.isEnabled = true
            binding.layoutSwipeRefresh.setColorSchemeColors(requireContext().getThemeColor(R.attr.grapefruit))
            binding.layoutSwipeRefresh.setOnRefreshListener { loadPosts() }
        } else {
            binding.layoutSwipeRefresh.isEnabled = false
        }

        if (isEnabledPage()) {
            binding.layoutSwipeRefresh.isEnabled = refreshEnabled
        }

        binding.progress.show()

        val vm = viewModel
        val eventHandler = LifestyleEventHandler(vm)
        // The bus events are handled on an io thread, not the main thread. The subscription joins
        // the view model's composite, so it lasts as long as the view model, not the view.
        vm.get<LifestyleEventBus>().events
            .observeOn(Schedulers.io())
            .subscribe({ event -> eventHandler(event) }, { error -> LifestyleEventErrorHandler(error) })
            .addToViewModelComposite(vm)

        viewModel.isViewCreated = true

        // Only hashtag pages show and start the shimmer placeholder.
        if (lifestylePage is ExploreItem.Hashtag) {
            val shimmer: ShimmerFrameLayout? = binding.shimmerHashtagPhotoList
            shimmer?.show()
            val shimmerLayout: ShimmerFrameLayout? = binding.shimmerHashtagPhotoList
            shimmerLayout?.startShimmer()
        }

        val page = lifestylePage
        // LimitedMode hashtag and place pages get the three-column photo grid. StandardMode map
        // and category pages get the two-column post grid, each with its own load-more listener
        // and item-click action. In RestrictedMode only isNestedPage is set, so the grid keeps its
        // default two columns and no click or load-more handler is set here. Map pages turn off
        // item animations in both modes.
        if (page is ExploreItem.Hashtag) {
            val mode = feedMode
            if (mode is FeedMode.LimitedMode) {
                setupHashtagGrid()
                postAdapter.loadMoreListener = HashtagLoadMoreListener(this, page)
                postAdapter.onItemClick = ShowPageSheet(this, page)
            } else if (mode is FeedMode.RestrictedMode) {
                viewModel.isNestedPage = true
            }
        } else if (page is ExploreItem.PoiInfo) {
            val mode = feedMode
            if (mode is FeedMode.LimitedMode) {
                setupHashtagGrid()
                postAdapter.loadMoreListener = PoiLoadMoreListener(this, page)
            } else if (mode is FeedMode.RestrictedMode) {
                viewModel.isNestedPage = true
            }
        } else if (page is ExploreItem.PoiMap) {
            val mode = feedMode
            if (mode is FeedMode.StandardMode) {
                setupPostGrid()
                postAdapter.loadMoreListener = MapLoadMoreListener(this, page)
                postAdapter.onItemClick = OpenMapPostAction(this, page)
            } else if (mode is FeedMode.RestrictedMode) {
                viewModel.isNestedPage = true
            }
            binding.recyclerViewLifeStylePost.itemAnimator = null
        } else if (page is ExploreItem.ExploreCategory) {
            val mode = feedMode
            if (mode is FeedMode.StandardMode) {
                setupPostGrid()
                postAdapter.loadMoreListener = CategoryLoadMoreListener(this, page)
                postAdapter.onItemClick = OpenGridPostAction(this, page)
            } else if (mode is FeedMode.RestrictedMode) {
                viewModel.isNestedPage = true
            }
        } else if (page is ExploreItem.PoiNearby && feedMode is FeedMode.LimitedMode) {
            // The place page's Nearby tab: a photo grid whose post opens the nearby posts' full list.
            setupHashtagGrid()
            postAdapter.onItemClick = OpenPostSheet(this, page)
        }

        // The layout manager is set before the adapter. The adapter order (headers, upload rows,
        // posts) is what scrollToLoadingPos relies on.
        binding.recyclerViewLifeStylePost.layoutManager = gridLayoutManager
        postAdapter.postActionListener = PostActionHandler(this)
        val concatAdapter = ConcatAdapter(headerAdapter, loadingAdapter, postAdapter)
        binding.recyclerViewLifeStylePost.adapter = concatAdapter
        binding.recyclerViewLifeStylePost.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerViewLifeStylePost.attachAutoPlayListeners(AutoPlayManager(lifecycle))
        binding.recyclerViewLifeStylePost.addOnScrollListener(LifestyleScrollListener(this))
        // This is registered after the adapter is attached. It is removed again in onDestroyView.
        postAdapter.registerAdapterDataObserver(scrollListener)

        // Every other page starts its first load here without scrolling. Map pages are not loaded
        // at this point.
        if (lifestylePage !is ExploreItem.PoiMap) {
            refreshFeed(false)
        }

        // Taps on the new-post label are throttled, then reload the feed and scroll to the top.
        binding.textNewPost.clicks()
            .throttleClick()
            .subscribe { refreshFeed(true) }
            .addToLifecycle(this)

        // Only the main feed follows PostChangedEvent. Its handler runs on the main thread and is
        // disposed with the fragment's composite.
        if (lifestylePage == ExploreItem.LoadingItem) {
            val postChanges = RxBus.listen(PostChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
            val postChangedHandler = PostChangedEventHandler(this)
            postChanges
                .subscribe({ event -> postChangedHandler(event) }, { error -> PostChangedEventErrorHandler(error) })
                .addToLifecycle(this)
        }

        // Every observer is bound to viewLifecycleOwner, so each stops with the view and is added
        // again for a new view. LiveData also hands each one its current value right away.
        // loadingState holds a pair, and only its first part reaches the observer.
        val loadingStateObserver = LoadingStateObserver(this)
        viewModel.loadingState.observe(viewLifecycleOwner) { loadingStateObserver(it.first) }
        val postsObserver = PostsObserver(this)
        viewModel.posts.observe(viewLifecycleOwner) { postsObserver(it) }
        val morePostsObserver = MorePostsObserver(this)
        viewModel.morePosts.observe(viewLifecycleOwner) { morePostsObserver(it) }
        val postUpdateObserver = PostUpdateObserver(this)
        viewModel.postUpdate.observe(viewLifecycleOwner) { postUpdateObserver(it) }
        val postRemovedObserver = PostRemovedObserver(this)
        viewModel.postRemoved.observe(viewLifecycleOwner) { postRemovedObserver(it) }
        val feedEventObserver = FeedEventObserver(this)
        viewModel.feedEvent.observe(viewLifecycleOwner) { feedEventObserver(it) }
        val emptyStateObserver = EmptyStateObserver(this)
        viewModel.emptyState.observe(viewLifecycleOwner) { emptyStateObserver(it) }
        val newPostObserver = NewPostObserver(this)
        viewModel.newPostAvailable.observe(viewLifecycleOwner) { newPostObserver(it) }
        val refreshingObserver = RefreshingObserver(this)
        viewModel.refreshing.observe(viewLifecycleOwner) { refreshingObserver(it) }
        val scrollToTopObserver = ScrollToTopObserver(this)
        viewModel.scrollToTop.observe(viewLifecycleOwner) { scrollToTopObserver(it) }
        val locationObserver = LocationObserver(this)
        poiMapViewModel.mapCenter.observe(viewLifecycleOwner) { locationObserver(it) }
        val poiResultObserver = PoiResultObserver(this)
        poiMapViewModel.poiResult.observe(viewLifecycleOwner) { poiResultObserver(it) }

        if (lifestylePage is ExploreItem.PoiMap) {
            // The action text acts as a throttled button only on map pages.
            binding.textAction.onThrottledClick(this, TextActionClickHandler(this))
        }

        val shimmerObserver = ShimmerObserver(this)
        viewModel.shimmerVisible.observe(viewLifecycleOwner) { shimmerObserver(it) }
        val toastObserver = ToastObserver(this)
        viewModel.toastMessage.observe(viewLifecycleOwner) { toastObserver(it) }
    }

    companion object {

        const val DEFAULT_PAGE_INDEX = 0
    }

    /**
     * Builds the arguments that the lazy properties read. The refresh flag is written only for a
     * StandardMode category or the main feed; every other page falls back to the false default.
     */
    object Factory {
        @JvmStatic
        fun newInstance(
            page: ExploreItem,
            oneUiMode: FeedMode?
        ): LifestyleFragment = LifestyleFragment().apply {
            arguments = Bundle().apply {
                putSerializable("key_lifestyle_page", page)
                putSerializable("key_lifestyle_ui_mode", oneUiMode)

                if ((page is ExploreItem.ExploreCategory && oneUiMode is FeedMode.StandardMode)
                    || page is ExploreItem.LoadingItem
                ) {
                    putBoolean("key_is_enabled_refresh_layout", true)
                }
            }
        }
    }

    /**
     * The VideoPlayerHost members are getters and setters over the private fields above, so the
     * autoplay code holds the playback state through this fragment.
     */
    override val player: ExoPlayer?
        get() = currentPlayer

    override val currentViewHolder: LifestylePostViewHolder?
        get() = lifestylePostHolder

    /**
     * Created once per fragment, on first use, with the fragment as its host.
     */
    override val eventListener: PlayerEventListener by lazy { PlayerEventListener(this) }

    override val playerListener: Player.Listener?
        get() = currentPlayerListener

    override val cacheFactory: VideoCacheFactory
        get() = fileCacheFactory

    override val resumePosition: Long?
        get() = playerStartTime

    override fun setPlayer(value: ExoPlayer?) {
        currentPlayer = value
    }

    override fun setPlayerListener(value: Player.Listener?) {
        currentPlayerListener = value
    }

    override fun setCurrentViewHolder(value: LifestylePostViewHolder?) {
        lifestylePostHolder = value
    }

    override fun setResumePosition(value: Long?) {
        playerStartTime = value
    }

    /** The listeners told when a page of posts has loaded. */
    val listeners get() = loadCompleteListeners

    /** The feed's display mode, as the post listener and the adapter parameters read it. */
    @get:JvmName("uiModeValue")
    val uiMode: FeedMode? get() = feedMode

    /**
     * The uiMode getter is renamed to uiModeValue on the JVM so its signature does not clash with
     * this function. Both return feedMode.
     */
    fun getUiMode(): FeedMode? = feedMode

    /** The adapter's row callbacks, as [KeysSupplier] passes them. */
    val adapterObserver get() = PostActionListener(this)

    /** Opens a clicked video link, as [KeysSupplier] passes it. */
    val paginationListener get() = VideoPlayListener(this)

    /** The adapter's rows by position, as the post listener reads and replaces them. */
    val adapter get() = FeedRows(postAdapter)

    /** The trackers of the profile, hashtag and map pages, as the post listener reads them. */
    val profileOverlayTracker: ProfileMuteTracker by inject()
    /**
     * Aliases that expose the private trackers under these names.
     */
    val hashtagPostTracker get() = hashtagTracker
    val exploreMapTracker get() = eventTrackingHolder

    /** Post changes that the other screens follow. */
    val overlayController = lazy { viewModel.eventBus }

    /** Opens the full-screen player; the inline player resumes where the user stopped there. */
    val playerScreenActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<app.video.player.VideoPlaybackInfo>("key_video_playback_info")?.let { info ->
            playerStartTime = info.playbackPosition
            // The position is stored even when no player exists, so a player created later can
            // start from it through resumePosition.
            currentPlayer?.seekTo(info.playbackPosition)
        }
    }

    /** The feed's view model, as the feed's post openers name it. */
    internal val postViewModel: PostFeedViewModel get() = viewModel

    /** The post row whose video plays now, or null. */
    internal val mediaSource: LifestylePostViewHolder? get() = currentViewHolder

    /** The explore grid's tracker. */
    internal val exploreTracker get() = viewModel.exploreGridTracker

    /** The explore map's tracker. */
    internal val mapTracker get() = viewModel.exploreMapTracker

    /** The place info view model of the screen, as the nearby openers and the participants update name it. */
    internal val eventTracker = lazy(LazyViewModelPoiInfo(this))

    /** The rows of a post being uploaded (its progress, or its failure with a retry), as the add-post state handler fills them. */
    internal val loadingAdapter = LifestylePostAdapter()

    /** Scrolls the list to the upload's row, which comes right after the header rows. */
    fun scrollToLoadingPos() = gridLayoutManager.scrollToPositionWithOffset(headerAdapter.itemCount, 0)

    /** The view model that the feed's pages share, as the share preview's tap tells it of a shared post. */
    fun getSharedViewModel(): PostFeedViewModel = viewModel

    /** Opens the chat of [channelId] among the chats that the share preview shows. */
    fun openChatPageByChannelId(channelId: Int) {
        // Returns without doing anything when the view model holds no channel details or none has
        // this channel id. Otherwise it builds the chat request from the matching entry's name,
        // avatar, user ids, id and channel type.
        val chat = viewModel.pointLiveData.value?.channelDetails?.firstOrNull { it.channelId == channelId } ?: return
        ChatActivity.startChat(
            requireActivity(),
            app.model.CreateChannelRequest2(chat.name, chat.getDisplayAvatar(), chat.userIds, chat.channelId, chat.channelDetailType.toChannelType())
        )
    }
}
