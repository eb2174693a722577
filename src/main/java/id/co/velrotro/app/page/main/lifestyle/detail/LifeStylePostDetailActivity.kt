/*
 * Shows one lifestyle post and its comments in a single RecyclerView, plays the post's video, and
 * takes new comments with mention and hashtag suggestions. onCreate wires everything in order: the
 * post-store subscription, the list and adapter, throttled clicks and text streams from the
 * comment box, LiveData observers on LifeStylePostDetailViewModel, and then loadPost.
 * PostItemListener and CommentActionListener receive row actions and reach back into the
 * activity's viewModel, adapter, binding and analytics. Share and edit results come back through
 * onActivityResult, keyed by request code. Player state sits in four private fields behind
 * VideoPlayerHost: onPause stops playback and onResume creates a player only when none is set.
 */
package id.co.velrotro.app.page.main.lifestyle.detail

import analytics.LifestyleParamsBuilder as LifestyleAnalytics
import analytics.EventScreenTracker as ScreenTracker
import analytics.logEvent
import analytics.postParams
import analytics.tracker
import android.content.Intent
import id.co.velrotro.app.page.main.lifestyle.poi.info.PoiInfoActivity
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.gms.internal.measurement.c2_2
import app.base.BaseActivity
import app.binding.ActivityLifeStylePostDetailBinding
import detailitem.CommentItemView
import detailitem.PostItemView
import dialog.PostOptionsDialog
import app.event.FeedEvent as LifestyleEvent
import app.event.EventBus as LifestyleEventBus
import app.shared.LinkTag as Hashtag
import app.lifestyle.post.HashtagAdapter
import id.co.velrotro.app.R
import id.co.velrotro.app.autoplay.AutoPlayManager
import id.co.velrotro.app.autoplay.VideoFocusState
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.app.lib.AudioVolumeContentObserver
import id.co.velrotro.app.page.chat.view.MentionAdapter
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import id.co.velrotro.app.page.main.lifestyle.hashtag.LifestyleHashtagActivity
import id.co.velrotro.app.page.main.lifestyle.mention.MentionListActivity
import id.co.velrotro.app.page.main.lifestyle.notification.LifeStylePostNotificationActivity
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewLifeStylePhotoActivity
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewPhoto
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import id.co.velrotro.app.page.player.VideoPlayerActivity
import id.co.velrotro.app.page.report.ReportActivity
import id.co.velrotro.app.page.report.ReportType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.lifestyle.Mention
import app.base.ItemClickListener
import app.media.isImage
import app.chat.search.UserInfoViewModel as MentionSearchViewModel
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import postdetail.AppStateErrorHandler
import postdetail.AppStateHandler
import postdetail.BlockEventObserver
import postdetail.ChannelShareErrorHandler
import postdetail.ChannelShareSuccessHandler
import postdetail.CloseEventObserver
import postdetail.CommentInputHandler
import postdetail.CommentInputVisibilityObserver
import postdetail.CommentTextMapper
import postdetail.CommentTextObserver
import postdetail.DeleteCommentCompleteHandler
import postdetail.DeleteCommentErrorHandler
import postdetail.DeleteCommentStartHandler
import postdetail.DeleteConfirmObserver
import postdetail.HashtagErrorHandler
import postdetail.HashtagKeywordExtractor
import postdetail.HashtagListObserver
import postdetail.HashtagLoadingObserver
import postdetail.HashtagResultHandler
import postdetail.HashtagSearch
import postdetail.HashtagSelectHandler
import app.lifestyle.detail.LifeStylePostAdapter
import app.lifestyle.detail.LifeStylePostDetailViewModel
import postdetail.LikeErrorHandler
import postdetail.MentionListObserver
import postdetail.MentionQueryErrorHandler
import postdetail.MentionQueryHandler
import postdetail.MentionSelectHandler
import postdetail.MessageObserver
import postdetail.NotificationReadErrorHandler
import postdetail.PostAdapterActionHandler
import postdetail.PostChangeErrorHandler
import postdetail.PostChangeHandler
import postdetail.PostDetailScrollListener
import postdetail.PostEventObserver
import postdetail.PostOptionsHandler
import postdetail.PostsObserver
import postdetail.ReportedEventObserver
import postdetail.ScrollEventObserver
import postdetail.ShareEventObserver
import postdetail.ToastObserver
import postdetail.UnlikeErrorHandler
import postdetail.VolumeChangeHandler
import app.utils.attachAutoPlayListeners
import reporting.ReportOrigin
import share.SharedData
import util.FocusTouchListener
import app.action.addToViewModelComposite as disposeOnCleared
import app.action.addToActivityComposite as disposeOnDestroy
import app.action.getThemeColor
import app.action.debounceOneSecond as throttleFirstClick
import videocache.VideoCacheFactory
import app.video.PlayerEventListener
import app.video.VideoPlayerHost
import app.feed.ui.LifestylePostViewHolder

/**
 * Meets VideoPlayerHost by keeping the player, its listener, the playing row and a resume position
 * in private fields, each read through an override property and written through its own setter.
 */
class LifeStylePostDetailActivity : BaseActivity(),
        VideoPlayerHost {

    /**
     * Null means no saved position; written only through setResumePosition and read through
     * resumePosition.
     */
    private var playbackPosition: Long? = null
    /**
     * onResume reads this through player and calls initPlayer only while it is null, so a second
     * resume does not build another player while one is set.
     */
    private var currentPlayer: ExoPlayer? = null
    private var activeViewHolder: LifestylePostViewHolder? = null
    private var currentPlayerListener: Player.Listener? = null

    override val resumePosition: Long?
        get() = playbackPosition

    override val player: ExoPlayer?
        get() = currentPlayer

    override val currentViewHolder: LifestylePostViewHolder?
        get() = activeViewHolder

    override val playerListener: Player.Listener?
        get() = currentPlayerListener

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. onVideoClick launches VideoPlayerActivity with it, and the empty
     * callback means nothing from that screen's result is used.
     */
    private val videoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * Read by both listener classes for click events, which is why they need the activity
     * instance.
     */
    private val lifestyleAnalytics: LifestyleAnalytics by inject()
    internal val eventBus: LifestyleEventBus by inject()

    /**
     * Both listeners are passed as Koin parameters when the adapter is resolved, so the adapter's
     * rows call back into this activity.
     */
    private val postActionListener = PostItemListener(this)

    private val commentActionListener = CommentActionListener(this)

    // Keeps a newly appended comment in view
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(
            positionStart: Int,
            itemCount: Int,
        ) {
            // Only a single-row insert after the first position scrolls. For example, a post with
            // 3 comments (4 items) gaining one comment reports positionStart 4 and itemCount 1,
            // and the list scrolls to adapter.itemCount - 1 = 4. Inserting the post at 0 or adding
            // several rows at once does not scroll, and a single row inserted mid-list still
            // scrolls to the end.
            if (positionStart > 0 && itemCount == 1) {
                // The cast holds because onCreate sets a LinearLayoutManager on this list before
                // the adapter gets data.
                val layoutManager = binding.recyclerPostDetail.layoutManager as LinearLayoutManager
                layoutManager.scrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    /**
     * Returns the Koin-provided view model declared below; the delegate is lazy, so this works
     * even though it is declared first.
     */
    public override fun getMainViewModel() = viewModel

    val viewModel: LifeStylePostDetailViewModel by viewModel()

    /** The view model under the name the screen's helpers read it by. */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: LifeStylePostDetailViewModel get() = viewModel
    override val appLifecycleCallback: AppLifecycleCallback by inject()
    override val cacheFactory: VideoCacheFactory by inject()

    private val mentionSearchViewModel: MentionSearchViewModel by viewModel()

    /**
     * Resolved lazily, so it is first built when onCreate registers dataObserver, with
     * postActionListener and commentActionListener as its parameters.
     */
    internal val adapter: LifeStylePostAdapter by inject {
        parametersOf(
                postActionListener,
                commentActionListener
        )
    }

    /**
     * -1 when the extra is missing. This id is used for loadPost, sendComment, comment deletion
     * and reports.
     */
    internal val postId by lazy {
        intent.getIntExtra(
                KEY_POST_ID,
                -1
        )
    }
    /**
     * True makes onBackPressed open the notification list and finish instead of going back.
     * Launcher.start never puts this extra, so that path leaves it false.
     */
    private val fromFcm by lazy {
        intent.getBooleanExtra(
                KEY_FROM_FCM,
                false
        )
    }
    /**
     * Null when the extra is absent; Launcher.start puts "" by default. onCreate marks the
     * notification read only when the value is neither null nor empty.
     */
    private val notificationId by lazy {
        intent.getStringExtra(
                KEY_NOTIFICATION_ID
        )
    }
    internal val fromComment by lazy {
        intent.getBooleanExtra(
                KEY_FROM_COMMENT,
                false
        )
    }
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, which is
     * the main thread.
     */
    internal val handler = Handler()

    private val recyclerView
        get() = binding.recyclerPostDetail

    /**
     * Passed to loadPost. It casts each item to Mention, so any other item type throws, and it
     * opens the contact screen with the mention's userId and userPrivateId.
     */
    private val mentionClickListener = object : ItemClickListener<Any> {
        override fun onItemClick(item: Any) {
            val mention = item as Mention
            ContactInfoV2Activity.start(mention.userId, this@LifeStylePostDetailActivity, mention.userPrivateId)
        }
    }

    private val screenTracker: ScreenTracker by inject()

    /**
     * Lazy so that inflation waits until setContentView in onCreate first touches it, when
     * layoutInflater is available.
     */
    internal val binding by lazy {
      ActivityLifeStylePostDetailBinding.inflate(layoutInflater)
    }

    /**
     * These four setters are the only writers of the player fields above; the VideoPlayerHost code
     * calls them.
     */
    override fun setPlayer(value: ExoPlayer?) {
        currentPlayer = value
    }

    override fun setPlayerListener(value: Player.Listener?) {
        currentPlayerListener = value
    }

    override fun setCurrentViewHolder(value: LifestylePostViewHolder?) {
        activeViewHolder = value
    }

    override fun setResumePosition(value: Long?) {
        playbackPosition = value
    }

    /**
     * Built on first use with this activity as its host.
     */
    override val eventListener: PlayerEventListener by lazy {
            PlayerEventListener(this)
    }

    /**
     * Only RESULT_OK results are handled. Code 12202 comes from onEditClick: the post reloads with
     * the last argument true and a posted toast shows. Code 10001 comes from onShareClick and
     * needs data. Any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode != 10001) {
                if (requestCode == 12202) {
                    viewModel.loadPost(postId, getThemeColor(this, R.attr.grapefruit), mentionClickListener, true)
                    showToast(getString(R.string.Toast_Posted))
                }
            } else if (data != null) {
                // A missing channel list skips the lookup. The success flag defaults to false and
                // is handed to ChannelShareSuccessHandler together with the fetched channels.
                val channelIds = data.getIntegerArrayListExtra("key_post_channel_list")
                val shareSuccess = data.getBooleanExtra("key_share_post_success", false)
                if (channelIds != null) {
                    // The channel ids are turned into channel objects through the repository
                    // service, and both outcomes are delivered on the main thread.
                    viewModel.channelRepository.service.getChannels(channelIds)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ChannelShareSuccessHandler(viewModel, shareSuccess),
                            ChannelShareErrorHandler(viewModel)
                        )
                        .disposeOnCleared(viewModel)
                }
            }
        }
    }

    /**
     * The on-screen back arrow also routes here. For a screen opened with fromFcm true, back opens
     * LifeStylePostNotificationActivity and finishes this one, instead of returning to the
     * previous screen.
     */
    override fun onBackPressed() {
        if (fromFcm){
            startActivity(Intent(this@LifeStylePostDetailActivity, LifeStylePostNotificationActivity::class.java))
            finish()
        }else{
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Subscribes to post-store change events on an io thread. PostChangeHandler gets this
        // screen's postId and the view model, and the subscription is kept in the view model's
        // composite.
        viewModel.postStore().events
            .subscribeOn(Schedulers.io())
            .subscribe(PostChangeHandler(postId, viewModel), PostChangeErrorHandler)
            .disposeOnCleared(viewModel)

        // The observer is registered before the adapter is attached and removed again in
        // onDestroy.
        adapter.registerAdapterDataObserver(dataObserver)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // dataObserver casts to LinearLayoutManager, so this manager type must stay.
        recyclerView.layoutManager = LinearLayoutManager(this)
        // actionHandler is set before the adapter is attached, so rows bound on attach already
        // have it.
        adapter.actionHandler = PostAdapterActionHandler(this)
        recyclerView.adapter = adapter

        binding.recyclerPostDetail.attachAutoPlayListeners(AutoPlayManager(lifecycle))
        binding.recyclerPostDetail.addOnScrollListener(PostDetailScrollListener(this))

        binding.editComment.setOnTouchListener(FocusTouchListener(this, 2))

        // The back, image-send and text-send clicks each pass through throttleFirstClick. Both
        // send controls call sendComment with postId and the current comment text.
        aj.a_2.a(binding.imageBack).throttleFirstClick()
            .subscribe { onBackPressed() }
            .disposeOnDestroy(this)
        aj.a_2.a(binding.imageSend).throttleFirstClick()
            .subscribe { viewModel.sendComment(postId, binding.editComment.text) }
            .disposeOnDestroy(this)
        aj.a_2.a(binding.textSend).throttleFirstClick()
            .subscribe { viewModel.sendComment(postId, binding.editComment.text) }
            .disposeOnDestroy(this)

        // Each comment-box text change is mapped by CommentTextMapper and handed to
        // CommentInputHandler.
        bj.b_2.b(binding.editComment)
            .map(CommentTextMapper)
            .subscribe(CommentInputHandler(this))
            .disposeOnDestroy(this)

        // These LiveData observers are bound to this activity's lifecycle, so they deliver only
        // while it is started and are removed when it is destroyed.
        viewModel.commentText.observe(this, Observer(CommentTextObserver(this)))
        viewModel.commentInputVisibility.observe(this, Observer(CommentInputVisibilityObserver(this)))
        viewModel.deleteConfirmEvent.observe(this, Observer(DeleteConfirmObserver(this)))
        viewModel.postEvent.observe(this, Observer(PostEventObserver(this)))
        viewModel.messageEvent.observe(this, Observer(MessageObserver(this)))
        viewModel.toastEvent.observe(this, Observer(ToastObserver(this)))
        viewModel.scrollEvent.observe(this, Observer(ScrollEventObserver(this)))
        viewModel.shareEvent.observe(this, Observer(ShareEventObserver(this)))
        viewModel.reportedEvent.observe(this, Observer(ReportedEventObserver(this)))
        viewModel.blockEvent.observe(this, Observer(BlockEventObserver(this)))
        // Post and comment rows reach the adapter only through this observer.
        viewModel.posts.observe(this, Observer(PostsObserver(adapter)))
        viewModel.closeEvent.observe(this, Observer(CloseEventObserver(this)))

        // Copying the lazy value into a local lets the null and empty checks smart-cast it.
        val id = notificationId
        if (id != null) {
            if (id.isNotEmpty()) {
                // A successful read result is ignored; only failures reach
                // NotificationReadErrorHandler.
                viewModel.repository.service.readNotification(id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, NotificationReadErrorHandler(viewModel))
                    .disposeOnCleared(viewModel)
            }
        }

        // The final false marks the first load; the reload after an edit passes true.
        viewModel.loadPost(postId, getThemeColor(this, R.attr.grapefruit), mentionClickListener, false)

        // Comment-box changes are debounced by 300 ms before MentionQueryHandler looks for a
        // mention query, and the subscription is added to disposables.
        c2_2.g(
            bj.b_2.a(binding.editComment)
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(MentionQueryHandler(this), MentionQueryErrorHandler),
            disposables
        )

        // Picking a suggestion goes to MentionSelectHandler. The null itemAnimator makes list
        // changes apply without animation.
        val mentionAdapter = MentionAdapter(MentionSelectHandler(this))
        binding.recyclerViewMentionList.adapter = mentionAdapter
        binding.recyclerViewMentionList.itemAnimator = null

        // MentionListObserver gets the activity and the adapter, so it can fill the list and also
        // change the screen.
        mentionSearchViewModel.userInfoResults.observe(
            this, Observer(MentionListObserver(
                    this,
                    mentionAdapter
            ))
        )

        // A newer keyword replaces the search still in flight, so older results never arrive after
        // newer ones. A failed search reaches HashtagResultHandler as a pair of nulls, and later
        // keywords still trigger searches.
        bj.b_2.a(binding.editComment)
            .debounce(300, TimeUnit.MILLISECONDS)
            .map(HashtagKeywordExtractor(this))
            .switchMap { keyword ->
                Observable.just(keyword)
                    .switchMap(HashtagSearch(this))
                    .onErrorReturnItem(Pair(null, null))
            }
            .subscribe(HashtagResultHandler(this), HashtagErrorHandler(this))
            .disposeOnDestroy(this)

        // Hashtag suggestions get their own list and layout manager, and picking one goes to
        // HashtagSelectHandler.
        val hashtagAdapter = HashtagAdapter(HashtagSelectHandler(this))
        binding.recyclerViewHashtagList.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewHashtagList.adapter = hashtagAdapter
        binding.recyclerViewHashtagList.itemAnimator = null

        // The hashtag list and its loading flag come from the main view model, while mention
        // results come from mentionSearchViewModel.
        viewModel.hashtags.observe(this, Observer(HashtagListObserver(this, hashtagAdapter)))

        viewModel.hashtagLoading.observe(this, Observer(HashtagLoadingObserver(this)))

        // Only the latest foreground state is kept under backpressure, and it is delivered to
        // AppStateHandler on the main thread.
        appLifecycleCallback.inForeground
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = AppStateErrorHandler, onNext = AppStateHandler(this))
                .disposeOnDestroy(this)

        // The observer is added to the lifecycle, so it follows the activity's lifecycle events,
        // and volume changes go to VolumeChangeHandler.
        val observer = AudioVolumeContentObserver(this, VolumeChangeHandler(this))
        lifecycle.addObserver(observer)
    }

    /**
     * The adapter observer is removed and the adapter's own disposables are disposed before
     * super.onDestroy runs.
     */
    override fun onDestroy() {
        adapter.unregisterAdapterDataObserver(dataObserver)
        adapter.disposables.dispose()
        super.onDestroy()
    }

    /**
     * Playback stops on every pause, after the base class has handled onPause.
     */
    override fun onPause() {
        super.onPause()
        stopPlayback()
    }

    /**
     * The page-view event is logged on every resume, not only the first one.
     */
    override fun onResume() {
        super.onResume()
        screenTracker.tracker.logEvent("Lifestyle_Detail_PageView")
        if (player == null)  {
            initPlayer(this)
        }
    }

    /**
     * Handles the actions of the post item.
     *
     * @property activity the screen that shows the post.
     */
    class PostItemListener(private val activity: LifeStylePostDetailActivity) : PostItemView.Listener {

        /** Copies the post's text, as the feed does. */
        override fun onCopy(text: String) {
            // The clip carries the label "post" and the full post text.
            val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("post", text))
            activity.showToast(activity.getString(R.string.Toast_Copied))
        }

        override fun onPlayVideo(viewHolder: LifestylePostViewHolder) {
            // Passes the view model's current mute state, so playback starts muted or unmuted to
            // match it.
            activity.playViewHolder(viewHolder, activity.viewModel.muteState.isMuted())
        }

        override fun onPostClick(post: ViewLifeStylePost) {
            c2_2.O(activity, activity.binding.editComment)
        }

        override fun onMediaPageSelected(post: ViewLifeStylePost, position: Int) {
        }

        /**
         * Logs the share click with the post's parameters, then opens ShareDataActivity with
         * request code 10001. onActivityResult handles its result by fetching the chosen channels.
         */
        override fun onShareClick(post: ViewLifeStylePost) {
            val analytics = activity.lifestyleAnalytics
            val params = analytics.postParams(post)
            analytics.tracker.logEvent("Lifestyle_Detail_clickShareImageButton", params)

            val sharedData = SharedData(
                    post.postId,
                    post.userId,
                    post.content,
                    post.userNickname,
                    post.userPrivateId,
                    post.title,
                    post.media
            )
            val intent = Intent(activity, ShareDataActivity::class.java)
            intent.putExtra("key_shared_data", sharedData)
            activity.startActivityForResult(intent, 10001)
        }

        override fun onMediaPageScrolled(post: ViewLifeStylePost, position: Int) {
        }

        override fun onMentionCountClick(post: ViewLifeStylePost) {
            // Opens the mention list with the post id and the post's first mention.
            MentionListActivity.start(activity, post.postId, post.mentions.first())
        }

        override fun onMentionClick(mention: Mention) {
            ContactInfoV2Activity.start(mention.userId, activity, mention.userPrivateId)
        }

        override fun onReportClick(post: ViewLifeStylePost) {
            ReportActivity.start(
                    activity,
                    ReportType.Post(
                            post.userId,
                            post.userNickname,
                            post.postId,
                            ReportOrigin.Lifestyle
                    )
            )
        }

        /**
         * The post's media are filtered down to images before the preview opens. For example,
         * media of [image, video, image] gives two photo URLs, and position is passed on
         * unchanged.
         */
        override fun onImageClick(post: ViewLifeStylePost, position: Int) {
            val analytics = activity.lifestyleAnalytics
            analytics.tracker.logEvent("Lifestyle_Detail_clickImage", mapOf("post_id" to post.postId))
            val photos = post.media
                .filter { it.isImage() }
                .map { PreviewPhoto.ImageUrl(it.url) }
            PreviewLifeStylePhotoActivity.start(activity, position, ArrayList(photos))
        }

        /**
         * Focus changes use the same mute state as onPlayVideo.
         */
        override fun onAutoPlayStateChanged(viewHolder: LifestylePostViewHolder, state: VideoFocusState) {
            activity.handleFocusChange(viewHolder, state, activity.viewModel.muteState.isMuted())
        }

        override fun onEditClick(post: ViewLifeStylePost) {
            val intent = Intent(activity, EditLifeStylePostActivity::class.java)
            // The copy sent to the editor has its comments emptied. The edit result comes back as
            // request code 12202, which reloads the post.
            intent.putExtra("key_post", post.copy(comments = emptyList()))
            activity.startActivityForResult(intent, 12202)
        }

        /**
         * Uses the URL of the post's first media item. The player's current position is passed
         * along, or null when no player exists.
         */
        override fun onVideoClick(post: ViewLifeStylePost) {
            val analytics = activity.lifestyleAnalytics
            analytics.tracker.logEvent("Lifestyle_Detail_clickVideo", mapOf("post_id" to post.postId))
            val videoUrl = post.media.first().url
            val intent = VideoPlayerActivity.createIntent(
                    activity,
                    videoUrl,
                    activity.player?.currentPosition,
                    true
            )
            activity.videoLauncher.launch(intent)
        }

        override fun onTextAction(text: String) {
          activity.viewModel.setComment(text)
        }

        override fun onLikesClick(post: ViewLifeStylePost) {
            val analytics = activity.lifestyleAnalytics
            val params = analytics.postParams(post)
            analytics.tracker.logEvent("Lifestyle_Detail_clickLikeTextButton", params)

            val intent = Intent(activity, LifeStylePostViewLikesActivity::class.java)
            intent.putExtra("key_post_id", activity.postId)
            activity.startActivity(intent)
        }

        /**
         * The liked state is read from the adapter's current row at position, not from the post
         * argument, and that decides whether to call likePost or unlikePost. The error handlers
         * get position so they can act on that row. The bus event is posted right after the
         * request starts, without waiting for its result.
         */
        override fun onLikeClick(post: ViewLifeStylePost, position: Int) {
            val item = activity.adapter.currentList[position] as ViewLifeStylePost
            val analytics = activity.lifestyleAnalytics
            val postId = item.postId
            if (item.isLiked) {
                analytics.tracker.logEvent("Lifestyle_Detail_clickUnlikeImageButton", analytics.postParams(post))
                val viewModel = activity.viewModel
                viewModel.repository.unlikePost(postId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, UnlikeErrorHandler(position, viewModel))
                    .disposeOnCleared(viewModel)
            } else {
                analytics.tracker.logEvent("Lifestyle_Detail_clickLikeImageButton", analytics.postParams(post))
                val viewModel = activity.viewModel
                viewModel.repository.likePost(postId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, LikeErrorHandler(position, viewModel))
                    .disposeOnCleared(viewModel)
            }

            activity.eventBus.post(LifestyleEvent.PostLikeToggled(post.postId))
        }

        override fun onAuthorClick(post: ViewLifeStylePost) {
            ContactInfoV2Activity.start(post.userId, activity, post.userPrivateId)
        }

        override fun onHashtagClick(hashtag: Hashtag) {
            LifestyleHashtagActivity.start(activity, hashtag.id, hashtag.name)
        }

        override fun onMoreClick(post: ViewLifeStylePost) {
            PostOptionsDialog(activity, PostOptionsHandler(activity, post)).show()
        }

        override fun onLocationClick(page: explore.ExploreItem, post: ViewLifeStylePost) {
            // A post without a poi id opens nothing.
            val poiId = post.poi?.id ?: return
            activity.startActivity(Intent(activity, PoiInfoActivity::class.java).putExtra("poi_id", poiId))
        }

        /**
         * Scrolls to the row's layout position within this screen's list.
         */
        override fun onScrollToItem(viewHolder: LifestylePostViewHolder) {
            val position = activity.recyclerView.getChildLayoutPosition(viewHolder.itemView)
            activity.recyclerView.smoothScrollToPosition(position)
        }
    }

    /**
     * Handles the actions of the comment items.
     *
     * @property activity the screen that shows the comments.
     */
    class CommentActionListener(private val activity: LifeStylePostDetailActivity) : CommentItemView.Listener {

        /** The comment row's text call (its menu's first item, PopupClickListener 1) is this listener's onReplyClick. */
        override fun onUrlClick(url: String) = onReplyClick(url)

        /**
         * Puts the given content into the comment box through the view model.
         */
        override fun onReplyClick(content: String) {
            activity.viewModel.setComment(content)
        }

        /**
         * Deletes with the screen's postId, the comment's id and the session user's id.
         * DeleteCommentStartHandler runs on subscribe, and doFinally calls setLoading(false)
         * whether the delete succeeds, fails or is disposed.
         */
        override fun onDeleteClick(comment: ViewLifeStylePostComment) {
            val viewModel = activity.viewModel
            val postId = activity.postId
            val repository = viewModel.repository
            val userId = repository.session.userId()
            repository.service.deleteComment(postId, comment.commentId, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(DeleteCommentStartHandler(viewModel))
                .doFinally { viewModel.setLoading(false) }
                .subscribe(
                    DeleteCommentCompleteHandler(viewModel, postId, comment),
                    DeleteCommentErrorHandler(viewModel)
                )
                .disposeOnCleared(viewModel)
        }

        override fun onAvatarClick(comment: ViewLifeStylePostComment) {
            ContactInfoV2Activity.start(comment.userId, activity, comment.userPrivateId)
        }

        override fun onNameClick(comment: ViewLifeStylePostComment) {
            ContactInfoV2Activity.start(comment.userId, activity, comment.userPrivateId)
        }

        /**
         * The comment content is converted to a plain string for the report.
         */
        override fun onReportClick(comment: ViewLifeStylePostComment) {
          ReportActivity.start(
                activity,
                ReportType.Comment(
                  comment.userId,
                  comment.content.toString(),
                  activity.postId,
                  comment.commentId,
                  ReportOrigin.Lifestyle
                )
              )
        }
    }

    /** Hands a tapped mention in the loaded post or its comments to the screen. */
    fun interface PostLoadCallback : app.listener.ItemConsumer<Mention>

    companion object Launcher {
        const val DEFAULT_INT = 0

        const val KEY_FROM_FCM = "key_from_fcm"
        const val KEY_NOTIFICATION_ID = "key_notification_id"
        const val KEY_FROM_COMMENT = "key_from_comment"

        private const val KEY_POST_ID = "key_post_id"

        /**
         * Puts the post id, the notification id (empty by default, which skips the read call) and
         * the fromComment flag, then starts the screen. It never sets KEY_FROM_FCM.
         */
        fun start(
            activity: FragmentActivity,
            postId: Int,
            notificationId: String = "",
            fromComment: Boolean = false
        ) {
            val intent = Intent(activity, LifeStylePostDetailActivity::class.java)
            intent.putExtra(KEY_POST_ID, postId)
            intent.putExtra(KEY_NOTIFICATION_ID, notificationId)
            intent.putExtra(KEY_FROM_COMMENT, fromComment)
            activity.startActivity(intent)
        }
    }

    /** The post row whose video plays now, or null. */
    internal val postItem: LifestylePostViewHolder? get() = currentViewHolder

    /** The user search of the comment box's mentions, as the mention handlers name it. */
    internal val postListViewModel: MentionSearchViewModel get() = mentionSearchViewModel
}
