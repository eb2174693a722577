/*
 * Pages lifestyle posts from several sources (the main feed, the user's own posts, nearby posts,
 * posts by location, by point of interest, by category and by hashtag) into one shared
 * postListLiveData, and exposes LiveData for the feed screen to observe. Each fetch method runs
 * the same gate on the shared canLoadMore flag: the flag goes false on subscribe, true again on
 * error, and on success it becomes whether the page held any posts. A null cursor, or a resetFlag,
 * marks a first page: its result replaces the list through mergePostList, and its error empties
 * the list through onLoadMoreError. Any other page is appended, and its errors are only reported.
 * Each page passes through attachFriendState and then through e0_2.f with an offset or a distance
 * before it moves to the main thread, and the two nearby fetches share one page counter and one
 * timestamp.
 */
package app.lifestyle2

import androidx.compose.ui.platform.e0_2
import androidx.compose.ui.platform.r_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.action.addToViewModelComposite
import app.action.delayEmissionDefault
import app.base.BaseViewModel
import app.chat.search.HashtagSearchStore
import app.chat2.ChatInteractor
import app.chat2.MessageContentFilter
import app.chat2.MessageUseCase
import app.chat2.PostUseCase
import app.chat2.StorageSpaceChecker
import app.chat2.WriterType
import app.event.EventBus
import app.event.FeedEvent
import postdetail.PostDetailRepository
import app.lifestyle.LifestyleHashtag
import app.log.Logger2
import app.tracking4.EventTrackingHolder
import app.view.ViewLifeStylePost
import channel.ChannelDetailsHolder
import analytics.ExploreGridTracker
import analytics.HashtagParamsBuilder
import analytics.LifestyleTracker
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.NoNetworkException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.ArrayList
import java.util.Date

/**
 * Also serves as the HashtagSearchStore, handing that interface its use case, its hashtag map and
 * the same loading and results LiveData this class exposes.
 */
class PostFeedViewModel(
    private val userInfoUseCase: ChatInteractor,
    val chatUseCase: MessageUseCase,
    private val lifeStyleUseCase: PostUseCase,
    val pelnoDexUseCase: StorageSpaceChecker,
) : BaseViewModel(), HashtagSearchStore {

    /**
     * Looked up from Koin on first read only; onPostDeleted posts FeedEvent.PostDeleted on it, and
     * eventTracker wraps it in a second Lazy.
     */
    val eventBus by lazy {
        get<EventBus>()
    }

    /**
     * Each tracker is injected by Koin on first access. The getters below expose them under other
     * names: locationService is the LifestyleTracker, postService the ExploreGridTracker,
     * chatService the HashtagParamsBuilder and mediaService the EventTrackingHolder.
     */
    val locationService: LifestyleTracker by inject()

    val postService: ExploreGridTracker by inject()

    val chatService: HashtagParamsBuilder by inject()

    val mediaService: EventTrackingHolder by inject()

    // The trackers under the names the feed's listeners read them by.
    val mainTracker get() = locationService
    val exploreGridTracker get() = postService
    val hashtagTracker get() = chatService
    val exploreMapTracker get() = mediaService

    /** A feed slide is tracked once; the scroll listener clears these after sending. */
    var shouldTrackSlide = true
    var shouldTrackExploreSlide = true

    private val _resultsLiveData = MutableLiveData<List<LifestyleHashtag>>()
    val resultsLiveData: LiveData<List<LifestyleHashtag>>
        get() = _resultsLiveData

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>
        get() = _loadingLiveData

    /**
     * A getter rather than a stored value, so it can return hashtagMap even though that field is
     * initialised further down the class.
     */
    override val cache get() = hashtagMap

    override val useCase: PostUseCase get() = lifeStyleUseCase

    /**
     * Returns the mutable backing LiveData, so values the store writes reach the observers of
     * loadingLiveData and resultsLiveData.
     */
    override val loading: MutableLiveData<Boolean> get() = _loadingLiveData

    override val results: MutableLiveData<List<LifestyleHashtag>> get() = _resultsLiveData

    /**
     * A LinkedHashMap keeps hashtag keys in the order they were inserted.
     */
    private val hashtagMap: LinkedHashMap<String, List<LifestyleHashtag>> = linkedMapOf()

    private val _toastLiveData = MutableLiveData<Int>()
    /**
     * The same object as _toastLiveData, handed out mutable; onFetchError writes to toastMessage,
     * not to this.
     */
    val toastLiveData: MutableLiveData<Int> = _toastLiveData

    private val _selectedPostLiveData = MutableLiveData<Int>()
    val selectedPostLiveData: MutableLiveData<Int>
        get() = _selectedPostLiveData

    private val _postDetailLiveData = MutableLiveData<HashtagContent>()
    val postDetailLiveData: LiveData<HashtagContent>
        get() = _postDetailLiveData

    private val _pointLiveData = MutableLiveData<ChannelDetailsHolder>()
    val pointLiveData: LiveData<ChannelDetailsHolder>
        get() = _pointLiveData

    private val _userFollowLiveData = MutableLiveData<Boolean>()
    val userFollowLiveData: MutableLiveData<Boolean>
        get() = _userFollowLiveData

    private val _channelLiveData = MutableLiveData<Any>()
    val channelLiveData: LiveData<Any>
        get() = _channelLiveData

    val _refreshLiveData = MutableLiveData<Boolean>()

    val _hashtagListLiveData = MutableLiveData<List<String>>()

    /**
     * The one list every fetch writes to. It is often changed in place: only appendPosts,
     * mergePostList and onLoadMoreError set the value again, which notifies observers.
     */
    val postListLiveData = MutableLiveData<MutableList<ViewLifeStylePost>>()

    val _nearbyHasResultLiveData = MutableLiveData<Boolean>()
    val _nearbyLoadedLiveData = MutableLiveData<Boolean>()

    val _emptyStateLiveData = MutableLiveData<Boolean>()
    val emptyStateLiveData: LiveData<Boolean> get() = _emptyStateLiveData
    /**
     * One flag shared by all seven fetch methods, so a page load from one source also holds back
     * later pages from every other source until it ends.
     */
    internal var canLoadMore: Boolean = true
    var canLoadMoreLifeStyle: Boolean = true
    var canLoadMoreNearby: Boolean = true
    /**
     * Set only by a reset call of either nearby fetch. A non-reset call that comes first reads it
     * before it is set, and Kotlin then throws UninitializedPropertyAccessException.
     */
    private lateinit var nearbyTime: String
    /**
     * A 1-based page counter shared by fetchNearbyPostList and fetchNearbyPostListByLocation.
     */
    private var nearbyPageNumber: Int = 1
    var firstPageFlag = true

    var lastPostId = -1
    var lastCommentId = -1

    private val _scrollPositionLiveData = MutableLiveData<Int>()
    val scrollPositionLiveData: LiveData<Int>
        get() = _scrollPositionLiveData

    var scrollOffset = 0

    /**
     * RecyclerView.NO_POSITION means no scroll is waiting; clearPendingScrollPosition publishes
     * any other value.
     */
    var pendingScrollPosition: Int = RecyclerView.NO_POSITION

    /**
     * Synchronized on this instance, so two threads cannot both pass the canLoadMore check before
     * either one subscribes.
     */
    @Synchronized
    fun fetchLifeStylePostList(
        offset: Int,
        postId: Int?,
        commentId: Int?
    ) {
        // A null postId means a fresh start, so the gate opens even while another page is still
        // loading.
        if (postId == null) {
            canLoadMore = true
        }
        if (!canLoadMore) {
            Logger2.verbose("fetchLifeStylePost => Cannot load more !!!")
            return
        }
        // After a success, canLoadMore is whether the page held posts. A page of zero posts leaves
        // it false, and the next call with a postId then stops at the check above.
        lifeStyleUseCase.loadFeedPosts(
            postId,
            commentId
        )
            .flatMap { attachFriendState(it) }
            .map { posts ->
                posts.map { item -> e0_2.f(item, offset) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                canLoadMore = false
            }
            .doOnError {
                canLoadMore = true
            }
            .doOnSuccess { posts ->
                canLoadMore = posts.isNotEmpty()
            }
            .subscribe(
                { posts ->
                    if (commentId == null) {
                        mergePostList(posts)
                    } else {
                        appendPosts(posts)
                    }
                },
                { throwable ->
                    if (commentId == null) {
                        onLoadMoreError(throwable)
                    } else {
                        onFetchError(throwable)
                    }
                }
            )
            .addToViewModelComposite(this)
    }

    /**
     * The check applies only to later pages. A null postId always runs, even while another load is
     * in flight, and canLoadMore is never reopened first.
     */
    @Synchronized
    fun fetchMyLifeStylePostList(
        offset: Int,
        postId: Int?
    ) {
        if (!canLoadMore && postId != null) {
            Logger2.verbose("fetchMyLifeStylePost => Cannot load more !!!")
            return
        }

        // Takes the user id from the user repository, not from getCurrentUser as attachFriendState
        // does.
        val userId = lifeStyleUseCase.userRepository.getUserId()

        // These posts are converted with toViewLifeStylePost and skip attachFriendState, so their
        // authors' isContact is not set here.
        lifeStyleUseCase.lifeStyleRepository.loadMyPosts(
            userId,
            postId
        )
            .map {
                it.map { item ->
                    item.toViewLifeStylePost()
                }
            }
            .map { posts ->
                posts.map { item -> e0_2.f(item, offset) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                canLoadMore = false
            }
            .doOnError {
                canLoadMore = true
            }
            .doOnSuccess { posts ->
                canLoadMore = posts.isNotEmpty()
            }
            .subscribe(
                { posts ->
                    if (postId == null) {
                        mergePostList(posts)
                    } else {
                        appendPosts(posts)
                    }
                },
                { throwable ->
                    if (postId == null) {
                        onLoadMoreError(throwable)
                    } else {
                        onFetchError(throwable)
                    }
                }
            )
            .addToViewModelComposite(this)
    }

    /**
     * A resetFlag restarts paging: the gate opens, nearbyTime is stamped from r_2.u(Date()), and
     * the page goes back to 1. Without a reset, the counter steps forward first, so after a reset
     * two more calls ask for pages 2 and 3.
     */
    @Synchronized
    fun fetchNearbyPostList(offset: Int, distance: Int, resetFlag: Boolean) {
        if (resetFlag) {
            canLoadMore = true
            nearbyTime = r_2.u(Date())
            nearbyPageNumber = 1
        } else {
            if (!canLoadMore) {
                Logger2.verbose("fetchNearbyPostList => Cannot load more !!!")
                return
            }
            nearbyPageNumber++
        }
        // Records the page this call asked for. If the call for page 3 fails while the counter
        // still reads 3, doOnError steps it back to 2, so a retry asks for 3 again. If a reset has
        // set it to 1 in the meantime, the counter is left alone.
        val requestedPage = nearbyPageNumber

        // andThen subscribes to the nearby load only after checkPrecondition completes, and a
        // failing check ends in the error handler. The arguments, including the page number, are
        // read when the chain is built.
        delayEmissionDefault(
            lifeStyleUseCase.preconditionRepository
                .checkPrecondition()
                .andThen(
                    lifeStyleUseCase.lifeStyleRepository.loadNearbyPosts(
                        offset,
                        nearbyTime,
                        nearbyPageNumber,
                        WriterType.CertifiedWriter.getSymbols(),
                        MessageContentFilter.Media.getSymbols()
                    )
                )
        )
            .flatMap { attachFriendState(it) }
            .map { posts ->
                posts.map { item -> e0_2.f(item, distance) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                canLoadMore = false
            }
            .doOnError {
                canLoadMore = true
                if (!resetFlag && nearbyPageNumber == requestedPage) {
                    nearbyPageNumber--
                }
            }
            .doOnSuccess { posts ->
                canLoadMore = posts.isNotEmpty()
            }
            .subscribe(
                { posts ->
                    if (resetFlag) {
                        // On a reset, this reports whether the first page found anything before
                        // the list is replaced.
                        _nearbyHasResultLiveData.value = posts.isNotEmpty()
                        mergePostList(posts)
                    } else {
                        appendPosts(posts)
                    }
                    if (posts.isEmpty()) canLoadMore = false
                },
                { throwable ->
                    if (resetFlag) {
                        onLoadMoreError(throwable)
                    } else {
                        onFetchError(throwable)
                    }
                }
            )
            .addToViewModelComposite(this)
    }

    /**
     * As in fetchMyLifeStylePostList, only later pages are gated, and checkPrecondition must
     * complete before loadPoiPosts is used for the id given.
     */
    @Synchronized
    fun fetchPoiPostList(id: Int, offset: Int, postId: Int?) {
        if (!canLoadMore && postId != null) {
            Logger2.verbose("fetchPoiPostList => Cannot load more !!!")
            return
        }

        delayEmissionDefault(
            lifeStyleUseCase.preconditionRepository
                .checkPrecondition()
                .andThen(
                    lifeStyleUseCase.lifeStyleRepository.loadPoiPosts(
                        id, postId
                    )
                )
        )
            .flatMap { attachFriendState(it) }
            .map { posts ->
                posts.map { item -> e0_2.f(item, offset) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                canLoadMore = false
            }
            .doOnError {
                canLoadMore = true
            }
            .doOnSuccess { posts ->
                canLoadMore = posts.isNotEmpty()
            }
            .subscribe(
                { posts ->
                    if (postId == null) {
                        mergePostList(posts)
                    } else {
                        appendPosts(posts)
                    }
                },
                { throwable ->
                    if (postId == null) {
                        onLoadMoreError(throwable)
                    } else {
                        onFetchError(throwable)
                    }
                }
            )
            .addToViewModelComposite(this)
    }

    /**
     * Shares canLoadMore, nearbyTime and nearbyPageNumber with fetchNearbyPostList, so calls to
     * both methods continue one page count. It skips the precondition check and passes coordinates
     * and POI ids to loadLocationPosts.
     */
    @Synchronized
    fun fetchNearbyPostListByLocation(
        latitude: Double,
        longitude: Double,
        poiList: List<Int>,
        resetFlag: Boolean,
        distance: Int
    ) {
        if (resetFlag) {
            canLoadMore = true
            nearbyTime = r_2.u(Date())
            nearbyPageNumber = 1
        } else {
            if (!canLoadMore) {
                Logger2.verbose("fetchNearbyPostList => Cannot load more !!!")
                return
            }
            nearbyPageNumber++
        }
        val requestedPage = nearbyPageNumber

        delayEmissionDefault(
            lifeStyleUseCase.loadLocationPosts(
                nearbyPageNumber,
                nearbyTime,
                latitude,
                longitude,
                poiList
            )
        )
            .flatMap { attachFriendState(it) }
            .map { posts ->
                posts.map { item -> e0_2.f(item, distance) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // On a reset, this is true while the load runs. doFinally sets it false after
                // success, error or disposal, and both doOnSubscribe blocks run in chain order.
                if (resetFlag) {
                    _nearbyLoadedLiveData.value = true
                }
            }
            .doFinally {
                if (resetFlag) {
                    _nearbyLoadedLiveData.value = false
                }
            }
            .doOnSubscribe {
                canLoadMore = false
            }
            .doOnError {
                canLoadMore = true
                if (!resetFlag && nearbyPageNumber == requestedPage) {
                    nearbyPageNumber--
                }
            }
            .doOnSuccess { posts ->
                canLoadMore = posts.isNotEmpty()
            }
            .subscribe(
                { posts ->
                    if (resetFlag) {
                        _nearbyHasResultLiveData.value = posts.isNotEmpty()
                        mergePostList(posts)
                    } else {
                        appendPosts(posts)
                    }

                    if (posts.isEmpty()) {
                        canLoadMore = false
                    }
                },
                { throwable ->
                    if (resetFlag) {
                        onLoadMoreError(throwable)
                    } else {
                        onFetchError(throwable)
                    }
                }
            )
            .addToViewModelComposite(this)
    }

    /**
     * Adds to the current list in place, then sets that same instance again to notify observers.
     * While the value is still null nothing is added, and it stays null.
     */
    internal fun appendPosts(list: List<ViewLifeStylePost>) {
        postListLiveData.value?.addAll(list)
        postListLiveData.value = postListLiveData.value
    }

    /**
     * The first page is copied into a new mutable list. Later pages clear and refill the existing
     * instance, since apply returns its receiver, so posts is that same list.
     */
    fun mergePostList(list: List<ViewLifeStylePost>) {
        val posts = if (postListLiveData.value == null) {
            list.toMutableList()
        } else {
            postListLiveData.value?.apply {
                clear()
                addAll(list)
            }
        }
        postListLiveData.value = posts
    }

    /**
     * Swaps every post with this id for its toggleLike() result, so two calls give back the
     * starting state. Because the value is not set again, observers are not notified; onLikeFailed
     * sends postUpdate itself.
     */
    fun refreshPostLikeState(postId: Int) {
        postListLiveData.value?.forEachIndexed { index, post ->
            if (post.postId == postId) {
                postListLiveData.value?.set(index, post.toggleLike())
            }
        }
    }

    /**
     * Replaces every entry with the same postId in place, without notifying observers.
     */
    fun replacePost(postDomain: ViewLifeStylePost) {
        postListLiveData.value?.forEachIndexed { index, post ->
            if (post.postId == postDomain.postId) {
                postListLiveData.value?.set(index, postDomain)
            }
        }
    }

    /** The explore list on top was closed: the explore grid is seen again, so its slides are tracked again. */
    fun onListDialogDismissed() {
        shouldTrackExploreSlide = true
    }

    /**
     * Publishes the waiting position only when one is set, and leaves pendingScrollPosition
     * unchanged.
     */
    fun clearPendingScrollPosition() {
        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            _scrollPositionLiveData.value = pendingScrollPosition
        }
    }

    /**
     * Same gate as fetchHashtagPostList: a null postId opens paging, then the page replaces or is
     * appended depending on postId.
     */
    @Synchronized
    fun fetchExplorePostsByCategory(
        categoryId: Int,
        offset: Int,
        postId: Int?
    ) {
        if (postId == null) {
            canLoadMore = true
        }
        if (!canLoadMore) {
            Logger2.verbose("fetchExplorePostsByCategory => Cannot load more !!!")
            return
        }

        // Like the other feeds, doOnError sets canLoadMore again so the failed page can be asked
        // for again.
        delayEmissionDefault(lifeStyleUseCase.loadExplorePosts(categoryId, postId))
            .flatMap { attachFriendState(it) }
            .map { posts ->
                posts.map { item -> e0_2.f(item, offset) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                canLoadMore = false
            }
            .doOnError {
                canLoadMore = true
            }
            .doOnSuccess { posts ->
                canLoadMore = posts.isNotEmpty()
            }
            .subscribe(
                { posts ->
                    if (postId == null) {
                        mergePostList(posts)
                    } else {
                        appendPosts(posts)
                    }
                },
                { throwable ->
                    if (postId == null) {
                        onLoadMoreError(throwable)
                    } else {
                        onFetchError(throwable)
                    }
                }
            )
            .addToViewModelComposite(this)
    }

    // Marks each post author as a contact when they are among the current user's friends
    private fun attachFriendState(posts: List<ViewLifeStylePost>): Single<List<ViewLifeStylePost>> {
        val myUserId = userInfoUseCase.getCurrentUser().id
        return userInfoUseCase.userRepository.observeFriends()
            .map { friendContacts ->
                posts.onEach { item ->
                    item.author?.apply {
                        isContact = idpk != myUserId && idpk.toLong() in friendContacts
                    }
                }
            }
    }

    /**
     * A NoNetworkException shows the no-internet string through toastMessage; every other error
     * goes to handleThrowable.
     */
    internal fun onFetchError(e: Throwable) {
        if (e is NoNetworkException) {
            toastMessage.value = getString(R.string.Toast_NoInternet)
        } else {
            handleThrowable(e)
        }
    }

    /**
     * Used when a first page fails: the list becomes a new empty ArrayList, not the old instance
     * cleared, and the error is then reported.
     */
    internal fun onLoadMoreError(e: Throwable) {
        postListLiveData.value = ArrayList()
        onFetchError(e)
    }

    /**
     * hashtagId is converted with toInt after the gate check, so a non-numeric id throws
     * NumberFormatException from this method before any request is made.
     */
    @Synchronized
    fun fetchHashtagPostList(hashtagId: String, offset: Int, postId: Int?) {
        if (postId == null) {
            canLoadMore = true
        }
        if (!canLoadMore) {
            Logger2.verbose("fetchHashtagPostList => Cannot load more !!!")
            return
        }

        delayEmissionDefault(lifeStyleUseCase.loadHashtagPosts(hashtagId.toInt(), postId))
            .flatMap { attachFriendState(it) }
            .map { posts ->
                posts.map { item -> e0_2.f(item, offset) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                canLoadMore = false
            }
            .doOnError {
                canLoadMore = true
            }
            .doOnSuccess { posts ->
                canLoadMore = posts.isNotEmpty()
            }
            .subscribe(
                { posts ->
                    if (postId == null) {
                        mergePostList(posts)
                    } else {
                        appendPosts(posts)
                    }
                },
                { throwable ->
                    if (postId == null) {
                        onLoadMoreError(throwable)
                    } else {
                        onFetchError(throwable)
                    }
                }
            )
            .addToViewModelComposite(this)
    }

    // The feed screen observes this model's state under these names.
    val posts: LiveData<MutableList<ViewLifeStylePost>> get() = postListLiveData
    /**
     * posts and lifeStylePostFeed both return postListLiveData, read-only.
     */
    val lifeStylePostFeed: LiveData<MutableList<ViewLifeStylePost>> get() = postListLiveData
    /** A page to add after the rows shown, without comparing the whole list. */
    val morePosts = MutableLiveData<List<ViewLifeStylePost>>()
    /** A post fetched or changed again, to redraw in place. */
    val postUpdate = MutableLiveData<ViewLifeStylePost>()
    /** The id of a post that left the feed. */
    val postRemoved = MutableLiveData<Int>()
    /** The last change from another screen; the screen clears it when its view goes. */
    val feedEvent = MutableLiveData<FeedEvent?>()
    /**
     * Reads through emptyStateLiveData to _emptyStateLiveData.
     */
    val emptyState: LiveData<Boolean> get() = emptyStateLiveData
    val newPostAvailable = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> get() = _refreshLiveData
    val scrollToTop = MutableLiveData<Boolean>()
    val shimmerVisible = MutableLiveData<Boolean>()
    val isViewActive = MutableLiveData<Boolean>()
    var isPageVisible = false
    var isAutoPlayEnabled = false
    var isViewCreated = false
    /** A page shown inside another page's view model; it leaves paging to its host. */
    var isNestedPage = false

    /**
     * Built on first use from the lifestyle use case and a PostDetailRepository over its lifestyle
     * and user repositories.
     */
    val postRepository by lazy {
        FeedPostRepository(lifeStyleUseCase, PostDetailRepository(lifeStyleUseCase.lifeStyleRepository, lifeStyleUseCase.userRepository))
    }

    /**
     * Built on first use over the chat repository of chatUseCase.
     */
    val shareUseCase by lazy { ShareToChannelsUseCase(SharedChannelsReader(chatUseCase.chatRepository)) }

    /** The chats a post went to, for the share preview. */
    fun showSharedTo(details: ChannelDetailsHolder) {
        _pointLiveData.value = details
    }

    /** A post request ended: the loading state clears. */
    fun onPostRequestFinished() {
        // Clears the loading state inherited from BaseViewModel with an empty message.
        loadingState.value = Pair(false, "")
    }

    /** The lifestyle use case, as the feed's delete action reads it. */
    val postUseCase: PostUseCase get() = lifeStyleUseCase

    /** The post is deleted: it leaves the list and the other screens are told. */
    fun onPostDeleted(postId: Int) {
        // Removes the post from the list in place without setting the value again, then announces
        // the id through postRemoved and the event bus.
        postListLiveData.value?.removeAll { it.postId == postId }
        postRemoved.value = postId
        eventBus.post(FeedEvent.PostDeleted(postId))
    }

    fun onDeletePostError(e: Throwable) = onFetchError(e)

    /** A row changed on the screen (its text shown whole or cut): the list here keeps the same post. */
    fun updatePost(post: ViewLifeStylePost) = replacePost(post)

    /** A like or unlike was tapped: the post here flips as the row did, before the request ends. */
    fun startLikeRequest(postId: Int) = refreshPostLikeState(postId)

    /** The like request failed: the post flips back, its row is redrawn and the error shown. */
    fun onLikeFailed(position: Int, postId: Int, e: Throwable) {
        // Flips the like back first, so the post sent to postUpdate already holds the reverted
        // state; the position is only logged.
        refreshPostLikeState(postId)
        postListLiveData.value?.firstOrNull { it.postId == postId }?.let { postUpdate.value = it }
        Logger2.verbose("like of post $postId at row $position failed")
        onFetchError(e)
    }

    /** Builds the feed's inline video player over the video cache, when a row's play is tapped. */
    val playerProvider = java.util.function.Supplier {
        // Each get() builds a new ExoPlayer from the Koin Context and a VideoCacheFactory data
        // source factory, and the caller owns the player it receives.
        com.google.android.exoplayer2.ExoPlayer.Builder(get<android.content.Context>())
            .setMediaSourceFactory(get<videocache.VideoCacheFactory>().createDataSourceFactory(get<android.content.Context>()))
            .build()
    }

    /** A tapped hashtag is looked up, so the hashtag page and search find it at once. */
    val hashtagRepository by lazy { postdetail.ServiceHolder(HashtagClicks(this)) }

    /** The post rows with the signed-in user's own posts marked as theirs (other rows are left out). */
    fun mapPostsWithUserId(posts: List<app.view.LifeStyleCommentItem>): List<ViewLifeStylePost> {
        // Keeps only ViewLifeStylePost rows. A row whose isMyPost already matches is kept as it
        // is; otherwise it is copied, and secondaryTextColor is copied across by hand. For user 7,
        // a post with userId 7 and isMyPost false becomes a copy with isMyPost true.
        val myUserId = userInfoUseCase.getCurrentUser().id
        return posts.filterIsInstance<ViewLifeStylePost>().map { post ->
            if (post.isMyPost == (post.userId == myUserId)) post
            else post.copy(isMyPost = post.userId == myUserId).also { it.secondaryTextColor = post.secondaryTextColor }
        }
    }

    /**
     * A hashtag count, the text, and a map of string pairs, published through postDetailLiveData.
     */
    class HashtagContent(
        val hashtagCount: Int,
        val content: String,
        val hashtagMap: Map<String, String>
    )

    /** The feed position of the post whose list was opened on top of the feed. */
    var pendingStartOffset = 0

    /** Where the list opened on top of the feed starts in the feed. */
    val startPosition: Int get() = pendingStartOffset

    /** How many posts the feed holds. */
    val totalSize: Int get() = postListLiveData.value?.size ?: 0

    /** The feed's event bus, looked up on first use. */
    internal val eventTracker = lazy { eventBus }

    /** A page of posts with whether it replaces the list (a refresh) or follows it. */
    val postListResult = MutableLiveData<result.PostListResult>()

    /** Set when a post was shared to chats from the feed's share preview. */
    val sharePostEvent = MutableLiveData<Boolean>()

    /** The page whose posts the user asked to share to other chats; the screen opens the chat picker for it. */
    val shareToChannelsEvent = MutableLiveData<explore.ExploreItem>()

    /**
     * Publishes the page, so the screen observing shareToChannelsEvent opens the chat picker for
     * it.
     */
    fun sharePostToOtherChannel(page: explore.ExploreItem) {
        shareToChannelsEvent.value = page
    }
}
