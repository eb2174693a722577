package app.lifestyle.detail

import android.text.SpannableStringBuilder
import analytics.LifestyleParamsBuilder
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.listener.ItemConsumer as MentionCallback
import app.chat.search.HashtagSearchStore
import app.chat2.ChatInteractor
import app.chat2.StorageSpaceChecker as PelnoDexUseCase
import app.chat2.MessageUseCase
import app.chat2.PostUseCase
import app.lifestyle.LifestyleHashtag
import app.lifestyle.Mention
import app.action.addToViewModelComposite
import analytics.trackEvent
import id.co.velrotro.app.page.main.lifestyle.edit.getPostDetail
import app.view.ViewLifeStylePost
import app.view.ViewLifeStylePostComment
import app.view.LifeStyleCommentItem
import app.view.TextState
import app.base.ItemClickListener
import postdetail.PostDetailRepository
import postdetail.ServiceHolder
import app.event.EventBus
import app.event.FeedEvent
import channel.MentionParser
import chat.ui.model.NicknameColorSpan
import channel.ChannelDetailsHolder
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import org.koin.core.component.inject
import referral.LifeStyleDependencies

class LifeStylePostDetailViewModel(
    val lifeStyleUseCase: PostUseCase,
    private val userInfoUseCase: ChatInteractor,
    private val chatUseCase: MessageUseCase,
    private val lifestyleFlow: LifeStyleDependencies,
    private val pelnoDexUseCase: PelnoDexUseCase
) : BaseViewModel(), HashtagSearchStore {
    private val trackingAnalytics: LifestyleParamsBuilder by inject()
    internal var isFirstLoad = true
    override val useCase: PostUseCase
        get() = lifeStyleUseCase
    override val loading = MutableLiveData<Boolean>()
    override val results = MutableLiveData<List<LifestyleHashtag>>()
    override val cache = linkedMapOf<String, List<LifestyleHashtag>>()

    internal val eventBus: EventBus by inject()

    /**
     * Replaces mention spans with "@{user_id,...}" placeholders, sends the comment,
     * tracks it and publishes the created comment to the feed.
     **/
    fun submitComment(
        post: Int,
        body: CharSequence,
        cursor: Int,
        callback: MentionCallback<Mention>?
    ) {
        // Nothing is sent unless the loaded comment list contains the post item; the analytics
        // parameters below are built from it.
        val postInfo = commentState.value?.items?.filterIsInstance<ViewLifeStylePost>()
            ?.firstOrNull() ?: return
        // Measured on the text as typed, before mention spans become longer placeholders, so the
        // tracked length is what the user saw.
        val n = body.length
        val b = SpannableStringBuilder(body)
        // The spans are collected once and then rewritten in turn. Start and end are re-read after
        // each earlier replacement, because the builder shifts later spans when the text length
        // changes.
        val it = b.getSpans(0, b.length, NicknameColorSpan::class.java)
        it.forEach {
            val start = b.getSpanStart(it)
            val end = b.getSpanEnd(it)
            // The span is detached before its text is replaced. For example, "@Ann" under a span
            // with rank 7 becomes "@{user_id,7}".
            b.removeSpan(it)
            b.replace(start, end, "@{user_id,${it.rank}}")
        }
        val edited = b.toString()
        // Ids are parsed from the original body, not from the edited text with placeholders.
        val ids = MentionParser.extractIds(body).toList()

        // Single.defer makes the token request only after the repository reports ready, at each
        // subscription.
        lifeStyleUseCase.systemRepository.fetchAuthToken()
            .andThen(Single.defer { lifeStyleUseCase.getAuthToken() })
            .flatMap { token -> lifeStyleUseCase.addComment(token, post, edited, ids) }
            // Resolves the mentioned users so their names can be rendered in the comment.
            .flatMap { created -> userInfoUseCase.userRepository.getContacts(ids).map { contacts -> created to contacts.associateBy { contact -> contact.id } } }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally(::onComplete)
            .subscribe({ (it, map) ->
                // Links are searched in the edited text, so placeholders are part of the input.
                val result = lifeStyleUseCase.urlRepository.getAllROApps(edited)
                val param = mutableMapOf<String, Any>(
                    "text_length_of_comment" to n,
                    "with_link" to result.isNotEmpty(),
                    "count_of_comment_mentioned_friends" to ids.size,
                    "count_of_hashtags" to it.mapHashtagIdToName.size
                )
                param.putAll(trackingAnalytics.buildParams(postInfo))
                trackingAnalytics.eventTrackingManager.trackEvent("Lifestyle_Detail_SendComment", param)

                val id = userInfoUseCase.currentUser().uid
                // Rendered from the content returned by the server, not from the local text, with
                // the mentioned contacts keyed by id.
                val s = MentionParser.buildSpannable(it.content, map, cursor, callback)
                val comment =
                    ViewLifeStylePostComment(
                        id,
                        s,
                        it.commentCount,
                        avatarUrl = userInfoUseCase.currentUser().avatarUrl,
                        fullName = userInfoUseCase.currentUser().fullName,
                        userId = it.userId,
                        mapHashtagIdToName = it.mapHashtagIdToName
                    )
                // Other feed screens receive the new comment through the event bus without
                // reloading.
                feedEventBus().post(FeedEvent.CommentAdded(post, comment = comment))
            }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }

    internal val commentCount = MutableLiveData<Int>()
    val commentCountLive: MutableLiveData<Int> = commentCount
    internal val commentState = MutableLiveData<CommentListResult?>()
    val commentStateLive: MutableLiveData<CommentListResult?> = commentState
    internal val postItems = MutableLiveData<List<ViewLifeStylePostComment?>?>()
    val postItemsLive: MutableLiveData<List<ViewLifeStylePostComment?>?> = postItems
    private val isSubmitting = MutableLiveData<Boolean?>()
    val isSubmittingLive: MutableLiveData<Boolean?> = isSubmitting
    private val showProgress = MutableLiveData<Boolean?>()
    val showProgressLive: MutableLiveData<Boolean?> = showProgress
    private val commentSent = MutableLiveData<Boolean?>()
    val commentSentLive: MutableLiveData<Boolean?> = commentSent
    val channelDetails = MutableLiveData<ChannelDetailsHolder?>()
    val channelDetailsLive: MutableLiveData<ChannelDetailsHolder?> = channelDetails
    val loadingPostDetail = MutableLiveData<Boolean>()
    val postDeleted = MutableLiveData<Boolean>()
    val mentionEnabled = MutableLiveData<Boolean>()
    val postDetail = MutableLiveData<ViewLifeStylePost>()
    fun loadPostDetail(
        post: Int,
        type: Int,
        callback: LifeStylePostDetailActivity.PostLoadCallback,
        isRefresh: Boolean
    ) {
        val id = userInfoUseCase.currentUser().id
        // Loads the current user's profile together with the post and its comments.
        userInfoUseCase.userRepository.getProfile()
            .zipWith(lifestyleFlow.postRepository.getPost(post)
                .flatMap { detail -> lifestyleFlow.withComments(detail, post) })
            .map { (profile, detail) -> CommentListResult.from(profile, detail, id, type, callback) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingPostDetail.value = true }
            .doFinally { loadingPostDetail.value = false }
            .subscribe({ state ->
                commentState.value = state
                // The progress flag is cleared only for a refresh.
                if (isRefresh) showProgress.value = false
            }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }

    fun feedEventBus(): EventBus {
        return eventBus
    }

    fun sendContent(content: String) {
        chatUseCase.chatRepository.send(content)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ commentSent.value = true }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }

    // The post detail screen: the post and its comments as one list, the comment box and its events.
    val repository by lazy { PostDetailRepository(lifeStyleUseCase.lifeStyleRepository, lifeStyleUseCase.userRepository) }
    val channelRepository by lazy { ServiceHolder(chatUseCase.chatRepository) }
    val muteState get() = lifeStyleUseCase.dataRepository
    val posts = MutableLiveData<List<LifeStyleCommentItem>>()
    val commentText = MutableLiveData<String>()
    val commentInputVisibility = MutableLiveData<Boolean>()
    val deleteConfirmEvent = MutableLiveData<ViewLifeStylePost>()
    val postEvent = MutableLiveData<ViewLifeStylePost>()
    val messageEvent = MutableLiveData<String>()
    val toastEvent = MutableLiveData<Int>()
    val scrollEvent = MutableLiveData<Int>()
    val shareEvent = MutableLiveData<List<app.model.Channel>>()
    val reportedEvent = MutableLiveData<Boolean>()
    val blockEvent = MutableLiveData<Boolean>()
    val closeEvent = MutableLiveData<Boolean>()
    val hashtags get() = results
    val hashtagLoading get() = loading

    fun postStore() = eventBus

    fun setComment(text: String) {
        commentText.value = text
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) showLoading() else hideLoading()
    }

    /** Loads the post with its comments; mentions in them are drawn in [mentionColor] and open [onMentionClick]. */
    private var reload: (() -> Unit)? = null

    fun loadPost(postId: Int, mentionColor: Int, onMentionClick: ItemClickListener<Any>, isRefresh: Boolean) {
        reload = { loadPost(postId, mentionColor, onMentionClick, true) }
        val me = lifeStyleUseCase.userRepository.getUser()
        val callback = LifeStylePostDetailActivity.PostLoadCallback { onMentionClick.onItemClick(it) }
        lifeStyleUseCase.getPostDetail(postId)
            .map { CommentListResult.from(me, it, me.id, mentionColor, callback) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { if (!isRefresh) showLoading() }
            .doFinally { hideLoading() }
            .subscribe({ result ->
                commentState.value = result
                posts.value = result.items
                commentInputVisibility.value = true
            }, { error ->
                // A post that no longer exists comes back empty: the screen closes.
                if (error is NullPointerException) closeEvent.value = true else PostErrorStateHandler(this)(error)
            })
            .addToViewModelComposite(this)
    }

    /** Sends [typed] as a comment on the post (its mentions as placeholders), then reloads the list so it shows; blank text is not sent. */
    fun sendComment(postId: Int, typed: CharSequence?) {
        if (typed.isNullOrBlank()) return
        // A picked mention (a NicknameColorSpan over "@nickname") goes out as its "@{user_id,N}" placeholder.
        val text = SpannableStringBuilder(typed).apply {
            getSpans(0, length, NicknameColorSpan::class.java).forEach { val start = getSpanStart(it); val end = getSpanEnd(it); removeSpan(it); replace(start, end, "@{user_id,${it.rank}}") }
        }.toString()
        val user = lifeStyleUseCase.userRepository.getUser()
        val mentionIds = MentionParser.extractIds(text).toList()
        lifeStyleUseCase.lifeStyleRepository.addLifeStylePostComment(text, postId, user.avatarUrl, user.nickname, mentionIds, user.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe({
                commentText.value = ""
                val post = posts.value?.firstOrNull() as? ViewLifeStylePost
                if (post != null) feedEventBus().post(FeedEvent.PostChanged(post.copy(commentCount = post.commentCount + 1)))
                scrollEvent.value = (posts.value?.size ?: 1)
                reload?.invoke()
            }, { handleThrowable(it) })
            .addToViewModelComposite(this)
    }

    private fun onComplete() = hideLoading()

    /** The screen's title: the post creator's nickname once the post is loaded. */
    val titleState = MutableLiveData<String?>()

    /** The post as changed on another screen. */
    val postChangedLive: MutableLiveData<ViewLifeStylePost> get() = postDetail

    /** Set when the post was deleted on another screen. */
    val postDeletedLive: MutableLiveData<Boolean> get() = postDeleted

    /** Set when the post was taken out of the feed on another screen: the screen closes. */
    val postRemovedLive: MutableLiveData<Boolean> get() = closeEvent

    /** Whether a hashtag search is running. */
    val isLoading: MutableLiveData<Boolean> get() = loading

    /** The hashtags last found for [query], or null before it was searched. */
    fun getCachedHashtag(query: String) = HashtagSearchStore.HashtagSearchHelper.getCachedHashtag(this, query)

    /** Searches the hashtags named like [query]; what it finds is kept in the cache. */
    @Suppress("UNCHECKED_CAST")
    fun searchHashtags(query: String): Single<Pair<String?, List<LifestyleHashtag>?>> =
        (HashtagSearchStore.HashtagSearchHelper.searchHashtags(this, query) as Single<Pair<String?, List<LifestyleHashtag>?>>)
            .doOnSuccess { (key, found) -> if (key != null && found != null) cache[key] = found }
            .doFinally { loading.postValue(false) }

    /** Set when the post no longer exists: the screen closes. */
    val postNotFound: MutableLiveData<Boolean> get() = closeEvent

    /** Set when the post was reported and is hidden. */
    val postReported: MutableLiveData<Boolean> get() = reportedEvent

    /** Set when the post's author blocked the user. */
    val userBlocked: MutableLiveData<Boolean> get() = blockEvent

    /** A page of the post's comments, and whether it came from a refresh. */
    val commentPage = MutableLiveData<Pair<Boolean, List<LifeStyleCommentItem>>>()
}
