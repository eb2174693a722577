/*
 * Binds one lifestyle feed post into a RecyclerView row, sends its taps to a
 * LifeStyleAdapter.AdapterCallback, and serves as an AutoPlayable host for an ExoPlayer view.
 * Construction checks that every needed child view exists, builds the video binding, and wires the
 * mute toggle and play button. bind then fills the row from a ViewLifeStylePost: the author and
 * mention line, date, article text with show more or less, up to two comments, a photo grid chosen
 * by media count, a video thumbnail, location, likes, and a link preview fetched only for posts
 * without media. setVideoState and updateVideoViews keep the thumbnail, play button and mute
 * control in step with the PlaybackState. bind must run before any tap reaches the callback,
 * because callback and the bind-time disposable are lateinit.
 */
package app.feed.ui

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import org.jetbrains.anko.dip
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

import app.lifestyle2.LifeStyleAdapter
import id.co.velrotro.app.autoplay.AutoPlayable
import app.binding.DoublePhotoBinding
import app.binding.MorePhotoBinding
import app.binding.QuadruplePhotoBinding
import app.binding.SinglePhotoBinding
import app.binding.StyledVideoBinding
import app.binding.TriplePhotoBinding
import app.binding.WindowDeleteCopyReportBinding
import app.action.hide
import app.ext.setOnSafeClickListener
import app.action.show
import app.ext.throttleClick
import app.action.setVisibleOrInvisible
import app.action.setVisibleOrGone
import app.format.formatCount
import explore.ExploreItem
import app.link.addLinks
import app.media.isValid
import app.lifestyle.Media
import app.lifestyle.MediaType
import app.view.TextState
import app.view.ViewLifeStylePost
import app.selection.ClickableLinkSpan
import app.event.RefreshSignal
import app.text.bindSpans
import app.action.getThemeColor as getColorFromAttr
import analytics.ExploreGridTracker
import analytics.HashtagParamsBuilder
import analytics.LifestyleParamsBuilder
import analytics.LifestyleTracker
import analytics.ProfileMuteTracker
import app.chat2.FileTransferUseCase
import app.chat2.StorageSpaceChecker as PelnoDexUseCase
import app.usecase.UrlMetadataUseCase

import id.co.velrotro.app.R
import id.co.velrotro.app.autoplay.VideoFocusState
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.domain.model.exception.IgnoreException

/**
 * lifestylePage is the kind of page hosting the row and picks both the mute tracker and parts of
 * bind's layout. The compositeDisposable constructor parameter is not stored: only the two init
 * blocks see it, while bind keeps its own disposable in the field of the same name.
 */
class LifestylePostViewHolder(
    view: View,
    private val lifestylePage: ExploreItem,
    compositeDisposable: CompositeDisposable
) : RecyclerView.ViewHolder(view),
    KoinComponent,
    AutoPlayable {

    /**
     * Assigned once in the first init block from children that have already been checked, so it is
     * never partly built.
     */
    internal val binding: StyledVideoBinding

    /**
     * Runs before every property initializer below it, since Kotlin runs initializers and init
     * blocks in declaration order. Each requireChild throws a NullPointerException naming the
     * missing id, so a layout without any of these views fails when the holder is built, not later
     * on a tap. Only nine of the looked-up views are kept for the binding; the remaining calls
     * only check presence.
     */
    init {
        requireChild<Barrier>(view, R.id.barrier2)
        requireChild<Barrier>(view, R.id.barrier3)
        requireChild<Guideline>(view, R.id.guideline6)
        requireChild<AppCompatImageView>(view, R.id.imageAdd)
        requireChild<AppCompatImageView>(view, R.id.imageAvatar)
        requireChild<AppCompatImageView>(view, R.id.imageAvatarComment1)
        requireChild<AppCompatImageView>(view, R.id.imageAvatarComment2)
        requireChild<AppCompatImageView>(view, R.id.imageComment)
        requireChild<AppCompatImageView>(view, R.id.imageLike)
        val imageMute = requireChild<ImageView>(view, R.id.imageMute)
        val imagePlay = requireChild<ImageView>(view, R.id.imagePlay)
        requireChild<AppCompatImageView>(view, R.id.imageSetting)
        requireChild<AppCompatImageView>(view, R.id.imageShare)
        val imageVideoThumbnail =
            requireChild<AppCompatImageView>(view, R.id.imageVideoThumbnail)
        requireChild<ConstraintLayout>(view, R.id.layoutComment1)
        requireChild<ConstraintLayout>(view, R.id.layoutComment2)
        requireChild<LinearLayout>(view, R.id.layoutLike)
        val layoutMute = requireChild<ConstraintLayout>(view, R.id.layoutMute)
        requireChild<FrameLayout>(view, R.id.layoutPhotoContainer)
        requireChild<ConstraintLayout>(view, R.id.layoutTitle)
        val urlPreview = requireChild<View>(view, R.id.layoutUrlPreview)
        // These three are searched inside the preview card, not the whole row, so they must sit
        // under layoutUrlPreview.
        requireChild<AppCompatImageView>(urlPreview, R.id.imageUrl)
        requireChild<AppCompatTextView>(urlPreview, R.id.textUrlDescription)
        requireChild<AppCompatTextView>(urlPreview, R.id.textUrlTitle)
        requireChild<ConstraintLayout>(view, R.id.layoutVideoController)
        val layoutVideoPlayer = requireChild<FrameLayout>(view, R.id.layoutVideoPlayer)
        requireChild<AppCompatTextView>(view, R.id.textArticle)
        requireChild<AppCompatTextView>(view, R.id.textAuthorName)
        requireChild<AppCompatTextView>(view, R.id.textCommentContent1)
        requireChild<AppCompatTextView>(view, R.id.textCommentContent2)
        requireChild<AppCompatTextView>(view, R.id.textCommentTitle1)
        requireChild<AppCompatTextView>(view, R.id.textCommentTitle2)
        requireChild<TextView>(view, R.id.textLocationTitle)
        requireChild<AppCompatTextView>(view, R.id.textPostDate)
        requireChild<AppCompatTextView>(view, R.id.textViewComments)
        requireChild<AppCompatTextView>(view, R.id.textViewLikes)
        val viewBlock = requireChild<View>(view, R.id.viewBlock)
        val viewExoplayer = requireChild<StyledPlayerView>(view, R.id.viewExoplayer)
        val viewSeparate = requireChild<View>(view, R.id.viewSeparate)

        // The cast needs the row root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        binding = StyledVideoBinding(
            view as ConstraintLayout,
            imageMute,
            imagePlay,
            imageVideoThumbnail,
            layoutMute,
            layoutVideoPlayer,
            viewBlock,
            viewExoplayer,
            viewSeparate
        )
    }

    /**
     * These lookups run after the first init block, so the ids checked there will be found.
     */
    private val imageAvatar = view.findViewById<AppCompatImageView>(R.id.imageAvatar)
    private val imageAdd = view.findViewById<AppCompatImageView>(R.id.imageAdd)
    private val textAuthorName = view.findViewById<AppCompatTextView>(R.id.textAuthorName)
    private val textPostDate = view.findViewById<AppCompatTextView>(R.id.textPostDate)
    val textArticle = view.findViewById<AppCompatTextView>(R.id.textArticle)
    private val textLocation = view.findViewById<AppCompatTextView>(R.id.textLocationTitle)

    // Comment 1
    private val layoutComment1 = view.findViewById<ConstraintLayout>(R.id.layoutComment1)
    // Comment 2
    private val layoutComment2 = view.findViewById<ConstraintLayout>(R.id.layoutComment2)

    // Comment 1
    private val imageAvatarComment1 = view.findViewById<AppCompatImageView>(R.id.imageAvatarComment1)
    // Comment 2
    private val imageAvatarComment2 = view.findViewById<AppCompatImageView>(R.id.imageAvatarComment2)

    // Comment 1
    private val textCommentTitle1 = view.findViewById<AppCompatTextView>(R.id.textCommentTitle1)
    private val textCommentContent1 =
        view.findViewById<AppCompatTextView>(R.id.textCommentContent1)

    // Comment 2
    private val textCommentTitle2 = view.findViewById<AppCompatTextView>(R.id.textCommentTitle2)
    private val textCommentContent2 =
        view.findViewById<AppCompatTextView>(R.id.textCommentContent2)

    private val imageLike = view.findViewById<AppCompatImageView>(R.id.imageLike)
    private val imageComment = view.findViewById<ImageView>(R.id.imageComment)
    private val imageShare = view.findViewById<ImageView>(R.id.imageShare)
    private val textViewLikes =
        view.findViewById<AppCompatTextView>(R.id.textViewLikes)
    private val textViewComments =
        view.findViewById<AppCompatTextView>(R.id.textViewComments)
    internal val imageSetting =
        view.findViewById<AppCompatImageView>(R.id.imageSetting)
    private val viewBlock = view.findViewById<View>(R.id.viewBlock)
    private val viewSeparate = view.findViewById<View>(R.id.viewSeparate)
    private val layoutPhotoContainer =
        view.findViewById<FrameLayout>(R.id.layoutPhotoContainer)

    /**
     * Looked up on first use, which happens in bind when it hides the card and wires its clicks.
     */
    private val layoutUrlPreview by lazy {
        view.findViewById<ConstraintLayout>(R.id.layoutUrlPreview)
    }
    private val urlTitle by lazy { view.findViewById<AppCompatTextView>(R.id.textUrlTitle) }
    private val urlDescription by lazy { view.findViewById<AppCompatTextView>(R.id.textUrlDescription) }
    private val imageUrl by lazy { view.findViewById<AppCompatImageView>(R.id.imageUrl) }

    /**
     * inject() defers the lookup until first access, so these are resolved only when a tap or bind
     * path reads them.
     */
    private val previewService: UrlMetadataUseCase by inject()
    private val urlMetadataService: FileTransferUseCase by inject()
    internal val mainTracker: LifestyleTracker by inject()
    internal val exploreTracker: ExploreGridTracker by inject()
    private val muteTracker: ProfileMuteTracker by inject()
    internal val hashtagTracker: HashtagParamsBuilder by inject()
    private val detailTracker: LifestyleParamsBuilder by inject()
    /**
     * Resolved with get() during construction, before the second init block reads it for the mute
     * toggle.
     */
    private val appLifecycleCallback: AppLifecycleCallback = get()
    private val videoPlayerController: PelnoDexUseCase by inject()

    /**
     * Caches the last inflated photo grid. bind reuses it only when the next post needs the same
     * grid type; otherwise it inflates the new grid and replaces the cache.
     */
    private var photoBinding: ViewBinding? = null
    internal lateinit var callback: LifeStyleAdapter.AdapterCallback
    private lateinit var compositeDisposable: CompositeDisposable
    /**
     * Null until the first bind, and replaced on each later bind.
     */
    private var post: ViewLifeStylePost? = null

    /** The first web address in the post's text, which the link preview shows; null without one. */
    internal fun previewLink(): String? = post?.let {
        // Reads the same text bind sends to the metadata fetch: the content, or the abstract when
        // the content is empty.
        val m = android.util.Patterns.WEB_URL.matcher(it.content.ifEmpty { it.`abstract` })
        if (m.find()) m.group() else null
    }

    /**
     * Cleared on every bind and whenever setVideoState receives Idle; while false,
     * updateVideoViews keeps the thumbnail showing.
     */
    internal var isVideoPrepared: Boolean = false
    /**
     * Starts as Idle and is reset to Idle by every bind, so a recycled row begins from the
     * thumbnail.
     */
    private var videoState: PlaybackState = PlaybackState.Idle

    init {
        // The tracked event reflects the state before the tap: if isMuted is true, the unmute
        // event goes out. Profile and ErrorItem pages both report through muteTracker, and any
        // other page type tracks nothing but still toggles.
        binding.layoutMute.setOnSafeClickListener(compositeDisposable) {
            val isMuted = appLifecycleCallback.isMuted()

            when (val page = lifestylePage) {
                ExploreItem.IdleItem -> {
                    if (isMuted) {
                        detailTracker.eventTrackingManager.trackEvent("Lifestyle_Detail_clickUnmute")
                    } else {
                        detailTracker.eventTrackingManager.trackEvent("Lifestyle_Detail_clickMute")
                    }
                }

                is ExploreItem.ExploreCategory -> {
                    val category = page.category.name
                    if (isMuted) {
                        exploreTracker.eventTrackingManager.trackEventWithProperties(
                            "Lifestyle_Explore_clickUnmute",
                            mapOf("category" to category)
                        )
                    } else {
                        exploreTracker.eventTrackingManager.trackEventWithProperties(
                            "Lifestyle_Explore_clickMute",
                            mapOf("category" to category)
                        )
                    }
                }

                is ExploreItem.Hashtag -> {
                    val hashtagName = page.hashtagName
                    if (isMuted) {
                        hashtagTracker.eventTrackingManager.trackEventWithProperties(
                            "Lifestyle_HashtagPost_clickUnmute",
                            mapOf("hashtag" to hashtagName)
                        )
                    } else {
                        hashtagTracker.eventTrackingManager.trackEventWithProperties(
                            "Lifestyle_HashtagPost_clickMute",
                            mapOf("hashtag" to hashtagName)
                        )
                    }
                }

                ExploreItem.LoadingItem -> {
                    if (isMuted) {
                        mainTracker.eventTrackingManager.trackEvent("Lifestyle_Main_clickUnmute")
                    } else {
                        mainTracker.eventTrackingManager.trackEvent("Lifestyle_Main_clickMute")
                    }
                }

                ExploreItem.ErrorItem -> {
                    if (isMuted) {
                        muteTracker.trackUnmuteClick()
                    } else {
                        muteTracker.trackMuteClick()
                    }
                }

                is ExploreItem.Profile -> {
                    if (isMuted) {
                        muteTracker.trackUnmuteClick()
                    } else {
                        muteTracker.trackMuteClick()
                    }
                }

                else -> {}
            }

            // Publishes the opposite of the current mute state, so every tap flips it.
            appLifecycleCallback.inForeground.onNext(!isMuted)
        }

        // LATEST keeps only the newest value while the main thread is busy. A true value shows
        // ic_sound_off. The empty onError drops errors, and the stream stops after one. The
        // subscription belongs to the constructor disposable, so it outlives individual binds.
        appLifecycleCallback.inForeground
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onNext = {
                    binding.imageMute.setImageResource(
                        if (it) R.drawable.ic_sound_off else R.drawable.ic_sound_on
                    )
                }
            )
            .addTo(compositeDisposable)

        // Needs a prior bind, because callback is lateinit.
        binding.imagePlay.setOnSafeClickListener(compositeDisposable) {
            callback.onPlayClick(this)
        }
    }

    // Looks a child up like the generated view binding and fails with the same message when it is missing.
    private fun <T : View> requireChild(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(id))
            )

    /**
     * Serves the same view as exoPlayerView, which is the player view from the binding.
     */
    override fun getPlayerView(): StyledPlayerView {
        return exoPlayerView
    }

    /**
     * Passes focus changes to the adapter callback together with this holder, so the callback can
     * tell which row changed.
     */
    override fun onAutoPlayStateChanged(state: VideoFocusState) {
        callback.onVideoAutoplay(this, state)
    }

    /**
     * Stores the new state, clears isVideoPrepared when the state is Idle, and then redraws
     * through updateVideoViews.
     */
    fun setVideoState(videoState: PlaybackState) {
        g50.a_2.a.a("change video state to $videoState")
        this.videoState = videoState
        when (videoState) {
            PlaybackState.Idle -> {
                this.isVideoPrepared = false
                this.videoState = PlaybackState.Idle
            }

            else -> {}
        }
        this.updateVideoViews()
    }

    /**
     * Thumbnail shows while Idle or not yet prepared. The play button shows only when Idle and not
     * muted. The mute control shows only in Play. Example: Play with isVideoPrepared true hides
     * the thumbnail and the play button and shows the mute control.
     */
    internal fun updateVideoViews() {
        binding.imageVideoThumbnail.setVisibleOrInvisible(
            videoState == PlaybackState.Idle || !isVideoPrepared
        )
        val isMuted = appLifecycleCallback.isMuted()
        binding.imagePlay.setVisibleOrInvisible(!isMuted && videoState == PlaybackState.Idle)
        binding.layoutMute.setVisibleOrInvisible(videoState == PlaybackState.Play)
    }

    /**
     * Clicks, Glide loads and the url preview fetch attach to the disposable passed here. Whether
     * earlier binds' subscriptions are disposed depends on the caller.
     */
    fun bind(
        post: ViewLifeStylePost,
        callback: LifeStyleAdapter.AdapterCallback,
        compositeDisposable: CompositeDisposable,
        autoHandleListener: (() -> Unit)?,
        refreshSubject: RefreshSignal?
    ) {
        // These three must be set before the subscriptions below, whose lambdas read callback and
        // post, and before loadPhoto, which adds to the compositeDisposable field.
        this.callback = callback
        this.compositeDisposable = compositeDisposable
        this.post = post
        val view = imageAvatar
        val fragment = lifestylePage

        // Each tap stream goes through throttleClick and then calls the callback with the page
        // kind, the post or this holder.
        view.clicks().throttleClick()
            .subscribe { this.callback.onAuthorClick(fragment, post) }
            .addTo(this.compositeDisposable)
        textLocation.clicks().throttleClick()
            .subscribe { this.callback.onLocationClick(fragment, post) }
            .addTo(this.compositeDisposable)
        // autoHandleListener runs before the callback, and only when one was passed.
        layoutUrlPreview.clicks().throttleClick()
            .subscribe {
                autoHandleListener?.invoke()
                this.callback.onUrlPreviewClick(this)
            }
            .addTo(this.compositeDisposable)
        imageLike.clicks().throttleClick()
            .subscribe { this.callback.onLikeClick(this, post) }
            .addTo(this.compositeDisposable)
        imageComment.clicks().throttleClick()
            .subscribe { this.callback.onCommentClick(fragment, post) }
            .addTo(this.compositeDisposable)
        textViewComments.clicks().throttleClick()
            .subscribe { this.callback.onCommentClick(fragment, post) }
            .addTo(this.compositeDisposable)
        textViewLikes.clicks().throttleClick()
            .subscribe { this.callback.onLikeListClick(post) }
            .addTo(this.compositeDisposable)
        imageShare.clicks().throttleClick()
            .subscribe { this.callback.onShareClick(post) }
            .addTo(this.compositeDisposable)
        // Each settings tap builds a new PostMenuConsumer from the bound post and this holder.
        imageSetting.clicks().throttleClick()
            .subscribe { PostMenuConsumer(post, this).accept(it) }
            .addTo(this.compositeDisposable)
        layoutComment1.clicks().throttleClick()
            .subscribe { this.callback.onCommentClick(fragment, post) }
            .addTo(this.compositeDisposable)
        layoutComment2.clicks().throttleClick()
            .subscribe { this.callback.onCommentClick(fragment, post) }
            .addTo(this.compositeDisposable)
        textArticle.longClicks().throttleClick()
            .subscribe { this.callback.onArticleLongClick(post) }
            .addTo(this.compositeDisposable)
        layoutUrlPreview.longClicks().throttleClick()
            .subscribe { this.callback.onUrlPreviewLongClick(post) }
            .addTo(this.compositeDisposable)

        // An empty avatarUrl shows the placeholder directly and skips Glide.
        if (post.avatarUrl.isNotEmpty()) {
            Glide.with(itemView.context).load(post.avatarUrl)
                .apply(u6.h_2.K(R.drawable.ic_avatar_placeholder))
                .apply(u6.h_2.J())
                .into(view)

        } else {
            view.setImageResource(R.drawable.ic_avatar_placeholder)
        }

        // The ticker at the end of bind repeats this same call.
        val str = androidx.compose.ui.platform.r_2.g(post.createdAt, itemView.context)
        textPostDate.text = str

        // The separator is gone only on IdleItem pages.
        viewSeparate.setVisibleOrGone(fragment != ExploreItem.IdleItem)

        // Profile pages never show the add button; other pages show it only when the post is
        // neither from a friend nor the user's own.
        if (fragment is ExploreItem.Profile) {
            imageAdd.hide(false)
        } else {
            imageAdd.setVisibleOrGone(!post.isFriend && !post.isMyPost)
        }

        // Hidden up front so a recycled row does not show the previous post's card; only a
        // successful fetch below shows it again.
        layoutUrlPreview.hide(false)

        val media: List<Media> = post.media
        val isEmpty = media.isEmpty()

        val abstractText: String = post.abstractText
        val content: String = post.content

        // The preview is fetched only for posts without media. Metadata without an image is
        // filtered out, and its image file is downloaded before the card is filled.
        if (isEmpty) {
            // Sends the content, or the abstract when the content is empty, the same text
            // previewLink searches.
            post.get<UrlMetadataUseCase>()
                .fetchMetadata(if (content.isNotEmpty()) content else abstractText)
                .filter { !it.image.isNullOrEmpty() }
                .flatMapSingle { urlMetadata ->
                    urlMetadataService.downloadFile(urlMetadata.image!!, false)
                        .map { file -> Pair(urlMetadata, file) }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        if (it !is NoSuchElementException && it !is IgnoreException) {
                            androidx.camera.core.impl.l1_2.e(g50.a_2.a, it, it)
                        }
                        layoutUrlPreview.hide(false)
                    },
                    onSuccess = { (urlMetadata, file) ->
                        imageUrl.setImageURI(Uri.fromFile(file))
                        urlTitle.text = urlMetadata.title
                        urlDescription.text = urlMetadata.description
                        layoutUrlPreview.show()
                    }
                )
                .addTo(compositeDisposable)
        }

        // On IdleItem pages the else-if branch below shows the full content instead, and the
        // comment rows are left untouched.
        if (fragment != ExploreItem.IdleItem) {
            if (abstractText.isNotEmpty()) {
                // A transparent highlight hides the tap flash on the clickable spans.
                textArticle.highlightColor = Color.TRANSPARENT
                if (post.isShowMore) {
                    val text: Spannable

                    // Edited state shows the abstract plus a show-more link; any other state shows
                    // the full content plus a show-less link. Example: abstract "Hello" and label
                    // "Show more" give "Hello … Show more", with the label spanning 8 to 17.
                    if (post.textState == TextState.TextStateEdited) {
                        val editText = itemView.context.getString(R.string.Btn_ShowMore)
                        val spanText = SpannableString("$abstractText \u2026 $editText")
                        // indexOf returns the label's first occurrence in the combined text.
                        val startIndex = spanText.indexOf(editText)
                        val endIndex = startIndex + editText.length
                        spanText.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    callback.onShowMoreClick(post, this@LifestylePostViewHolder)
                                }
                            },
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spanText.setSpan(
                            ForegroundColorSpan(itemView.context.getColorFromAttr(R.attr.grey01)),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spanText.setSpan(
                            TypefaceSpan("sans-serif-medium"),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // bindSpans finds the post's hashtags, and each tag's span becomes one
                        // clickable link that reports that tag.
                        text = spanText.bindSpans(post.hashtagIds) { spannable, tag ->
                            spannable.setSpan(
                                ClickableLinkSpan(itemView.context) { callback.onTagClick(tag) },
                                0,
                                spannable.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            spannable
                        }
                    } else {
                        val editText = itemView.context.getString(R.string.Btn_ShowLess)
                        // The content goes in full, then the show-less label on its own line.
                        val spanText = SpannableString("$content\n$editText")
                        val startIndex = spanText.indexOf(editText)
                        val endIndex = startIndex + editText.length
                        spanText.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    callback.onShowLessClick(post, this@LifestylePostViewHolder)
                                }
                            },
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spanText.setSpan(
                            ForegroundColorSpan(itemView.context.getColorFromAttr(R.attr.grey01)),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spanText.setSpan(
                            TypefaceSpan("sans-serif-medium"),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        text = spanText.bindSpans(post.hashtagIds) { spannable, tag ->
                            spannable.setSpan(
                                ClickableLinkSpan(itemView.context) { callback.onTagClick(tag) },
                                0,
                                spannable.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                            spannable
                        }
                    }

                    textArticle.text = text

                } else {

                    // When show-more is off, only the abstract is shown, with hashtag links and no
                    // toggle.
                    textArticle.text = abstractText.bindSpans(post.hashtagIds) { spannable, tag ->
                        spannable.setSpan(
                            ClickableLinkSpan(itemView.context) { callback.onTagClick(tag) },
                            0,
                            spannable.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        spannable
                    }
                }
                textArticle.show()
            } else {
                // Clearing the listener stops a recycled row from keeping a previous post's
                // article handler.
                textArticle.setOnClickListener(null)
                textArticle.hide(false)
            }

            // The "view comments" line appears only at three or more comments.
            textViewComments.setVisibleOrGone(post.commentCount >= 3)

            val totalComment = post.commentCount

            // 0 and 1 use the raw number in the singular string; larger counts go through
            // formatCount into the plural string. Example: 1 gives "1" in the singular text.
            val commentTotal = if (totalComment in 0..1) {
                itemView.context.getString(R.string.Btn_ViewZeroOrOneComment)
                    .format(totalComment.toString())
            } else {
                itemView.context.getString(R.string.Btn_ViewComments)
                    .format(formatCount(totalComment))
            }

            textViewComments.text = commentTotal

            // Both rows are hidden first, so a post with one comment or none does not show stale
            // rows.
            layoutComment1.hide(false)
            layoutComment2.hide(false)

            // Only indexes 0 and 1 fill rows; any further comments are skipped.
            post.comments.forEachIndexed { index, comment ->
                if (index == 0) {
                    layoutComment1.show()
                    if (comment.avatarUrl.isEmpty()) {
                        imageAvatarComment1.setImageResource(R.drawable.ic_avatar_placeholder)
                    } else {
                        Glide.with(itemView).load(comment.avatarUrl)
                            .apply(u6.h_2.K(R.drawable.ic_avatar_placeholder))
                            .apply(u6.h_2.J())
                            .into(imageAvatarComment1)
                    }
                    textCommentTitle1.text = comment.nickname
                    textCommentContent1.text = comment.content
                }
                if (index == 1) {
                    layoutComment2.show()
                    if (comment.avatarUrl.isEmpty()) {
                        imageAvatarComment2.setImageResource(R.drawable.ic_avatar_placeholder)
                    } else {
                        Glide.with(itemView).load(comment.avatarUrl)
                            .apply(u6.h_2.K(R.drawable.ic_avatar_placeholder))
                            .apply(u6.h_2.J())
                            .into(imageAvatarComment2)
                    }
                    textCommentTitle2.text = comment.nickname
                    textCommentContent2.text = comment.content
                }
            }
        } else if (content.isNotEmpty()) {
            // Reached only on IdleItem pages with non-empty content, which appears in full with
            // hashtag links.
            textArticle.text = content.bindSpans(post.hashtagIds) { spannable, tag ->
                spannable.setSpan(
                    ClickableLinkSpan(itemView.context) { callback.onTagClick(tag) },
                    0,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                spannable
            }

            textArticle.show()
        } else {
            // Reached when the page is IdleItem and the content is empty.
            textArticle.setOnClickListener(null)
            textArticle.hide(false)
        }

        // Runs after the text is set, so link detection works on the final text whichever branch
        // produced it.
        textArticle.addLinks(1, autoHandleListener)

        // The cached grid root must be detached here first, because adding a view that still has a
        // parent throws IllegalStateException.
        layoutPhotoContainer.removeAllViews()
        // The grid appears only when there is media and every item passes isValid; a single
        // invalid item hides the whole grid.
        if (media.isNotEmpty() && media.all { it.isValid() }) {
            layoutPhotoContainer.setVisibleOrGone(true)
            val inflater = LayoutInflater.from(itemView.context)
            // One item loads its full url; two or more load thumbnails.
            when (media.size) {
                0 -> {}

                1 -> {
                    // The cache is reused only when it already holds this grid type, so switching
                    // from, say, three photos to one inflates the single layout.
                    val singlePhotoBinding = photoBinding as? SinglePhotoBinding ?: run {
                        val root = inflater.inflate(R.layout.layout_lifestyle_photo_single, null, false)
                        SinglePhotoBinding(
                            root as ConstraintLayout,
                            requireChild(root, R.id.image1)
                        ).also { photoBinding = it }
                    }
                    layoutPhotoContainer.addView(singlePhotoBinding.root)
                    loadPhoto(post, media[0].url, singlePhotoBinding.image1, media)
                }

                2 -> {
                    val doublePhotoBinding = photoBinding as? DoublePhotoBinding ?: run {
                        val root = inflater.inflate(R.layout.layout_lifestyle_photo_double, null, false)
                        DoublePhotoBinding(
                            root as ConstraintLayout,
                            requireChild(root, R.id.image1),
                            requireChild(root, R.id.image2)
                        ).also { photoBinding = it }
                    }
                    layoutPhotoContainer.addView(doublePhotoBinding.root)
                    loadPhoto(post, media[0].thumbnail, doublePhotoBinding.image1, media)
                    loadPhoto(post, media[1].thumbnail, doublePhotoBinding.image2, media)
                }

                3 -> {
                    val triplePhotoBinding = photoBinding as? TriplePhotoBinding ?: run {
                        val root = inflater.inflate(R.layout.layout_lifestyle_photo_triple, null, false)
                        TriplePhotoBinding(
                            root as ConstraintLayout,
                            requireChild(root, R.id.image1),
                            requireChild(root, R.id.image2),
                            requireChild(root, R.id.image3)
                        ).also { photoBinding = it }
                    }
                    layoutPhotoContainer.addView(triplePhotoBinding.root)
                    loadPhoto(post, media[0].thumbnail, triplePhotoBinding.image1, media)
                    loadPhoto(post, media[1].thumbnail, triplePhotoBinding.image2, media)
                    loadPhoto(post, media[2].thumbnail, triplePhotoBinding.image3, media)
                }

                4 -> {
                    val quadruplePhotoBinding = photoBinding as? QuadruplePhotoBinding ?: run {
                        val root = inflater.inflate(R.layout.layout_lifestyle_photo_quadruple, null, false)
                        QuadruplePhotoBinding(
                            root as ConstraintLayout,
                            requireChild(root, R.id.image1),
                            requireChild(root, R.id.image2),
                            requireChild(root, R.id.image3),
                            requireChild(root, R.id.image4)
                        ).also { photoBinding = it }
                    }
                    layoutPhotoContainer.addView(quadruplePhotoBinding.root)
                    loadPhoto(post, media[0].thumbnail, quadruplePhotoBinding.image1, media)
                    loadPhoto(post, media[1].thumbnail, quadruplePhotoBinding.image2, media)
                    loadPhoto(post, media[2].thumbnail, quadruplePhotoBinding.image3, media)
                    loadPhoto(post, media[3].thumbnail, quadruplePhotoBinding.image4, media)
                }

                else -> {
                    // Five or more items share this layout, which shows the first five tiles.
                    val morePhotoBinding = photoBinding as? MorePhotoBinding ?: run {
                        val root = inflater.inflate(R.layout.layout_lifestyle_photo_more, null, false)
                        MorePhotoBinding(
                            root as ConstraintLayout,
                            requireChild(root, R.id.image1),
                            requireChild(root, R.id.image2),
                            requireChild(root, R.id.image3),
                            requireChild(root, R.id.image4),
                            requireChild(root, R.id.image5),
                            requireChild(root, R.id.text_count)
                        ).also { photoBinding = it }
                    }
                    layoutPhotoContainer.addView(morePhotoBinding.root)
                    loadPhoto(post, media[0].thumbnail, morePhotoBinding.image1, media)
                    loadPhoto(post, media[1].thumbnail, morePhotoBinding.image2, media)
                    loadPhoto(post, media[2].thumbnail, morePhotoBinding.image3, media)
                    loadPhoto(post, media[3].thumbnail, morePhotoBinding.image4, media)
                    loadPhoto(post, media[4].thumbnail, morePhotoBinding.image5, media)
                    val textCount = morePhotoBinding.textCount
                    // At exactly five the counter is hidden; otherwise it shows size minus four,
                    // so seven items give "+3".
                    if (media.size == 5) {
                        textCount.hide(false)
                    } else {
                        textCount.show()
                        textCount.text = "+" + (media.size - 4)
                    }
                }
            }
        } else {
            layoutPhotoContainer.setVisibleOrGone(false)
        }

        // Video
        val photos =
            media

        // Each video item gives its thumbnail, or its url when the thumbnail is empty; only the
        // first one is loaded below.
        val videos = photos.filter { it.type == MediaType.VIDEO }.map {
            if (it.thumbnail.isEmpty()) {
                it.url
            } else {
                it.thumbnail
            }
        }

        // Taps on the video frame open the post; taps on the thumbnail go to onVideoThumbnailClick
        // with this holder.
        binding.layoutVideoPlayer.setOnClickListener {
            callback.onVideoClick(post)
        }

        val play = View.OnClickListener {
            callback.onVideoThumbnailClick(this)
        }

        binding.imageVideoThumbnail.setOnClickListener(play)
        // Resets playback for the newly bound post before the views redraw, so a recycled row does
        // not keep the old player state.
        isVideoPrepared = false
        videoState = PlaybackState.Idle
        updateVideoViews()
        val frame = binding.layoutVideoPlayer
        // The frame is gone when no item is a video.
        frame.setVisibleOrGone(videos.isNotEmpty())

        if (videos.isNotEmpty()) {
            val url = videos.first()
            Glide.with(itemView.context).load(url)
                .centerCrop()
                .placeholder(ColorDrawable(itemView.context.getColorFromAttr(R.attr.disableGrey)))
                .into(binding.imageVideoThumbnail)
        }

        // A place name wins over the plain address; an empty result hides the location line.
        val address = post.poi?.name ?: post.address
        textLocation.text = address
        textLocation.setVisibleOrGone(address.isNotEmpty())

        // Author Mention
        val mention = post.mentions
        // With mentions, the line reads author, mention word, first mention, then an "and" part
        // unless mentionCount is 1. mentionCount comes from the post, not from the size of the
        // list.
        val enabled = mention.isNotEmpty()
        val nickname: String = post.nickname
        val spannable: SpannableString

        if (enabled) {
            // Example: nickname "ana", mention word "with" and first mention "bo" give "ana with
            // bo".
            var mentionsTextPlain = "$nickname ${itemView.context.getString(R.string.String_Lifestyle_Mention)} ${mention[0].nickname}"

            val mentionCount = post.mentionCount
            // Above two, the others string gets mentionCount minus one. At exactly two, the second
            // nickname is used, which needs the list to hold two entries. Example: "bo" and "cy"
            // with "and" give "ana with bo and cy".
            val otherMentionTotal: String = if (mentionCount > 2) {
                itemView.context.getString(R.string.String_Lifestyle_MentionOthers).format(mentionCount - 1)
            } else if (mentionCount == 2) {
                mention[1].nickname
            } else {
                ""
            }

            if (mentionCount != 1) {
                mentionsTextPlain += " ${itemView.context.getString(R.string.String_Lifestyle_MentionAnd)} $otherMentionTotal"
            }
            spannable = SpannableString(mentionsTextPlain)

            // The author's name starts the text, so this is 0 for a non-empty nickname.
            val startIndex = mentionsTextPlain.indexOf(post.nickname)
            val endIndex = startIndex + nickname.length
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        callback.onAuthorClick(post)
                    }
                },
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The search starts after the author, the mention word and its two spaces, so a first
            // mention equal to the author's name is still matched in its own place. In the example
            // the start is 3 + 4 + 2 = 9, where "bo" begins.
            val firstMentionIndex =
                mentionsTextPlain.indexOf(
                    mention[0].nickname,
                    endIndex + itemView.context.getString(R.string.String_Lifestyle_Mention).length + 2
                )
            val firstMentionEndIndex = firstMentionIndex + mention[0].nickname.length
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                firstMentionIndex,
                firstMentionEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        callback.onMentionClick(post.mentions[0])
                    }
                },
                firstMentionIndex,
                firstMentionEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The trailing part is bold and opens the full mention list when tapped; in the
            // example "cy" spans 16 to 18.
            if (mentionCount >= 2) {
                val otherMentionIndex =
                    mentionsTextPlain.indexOf(otherMentionTotal)
                val otherMentionEndIndex = otherMentionIndex + otherMentionTotal.length
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    otherMentionIndex,
                    otherMentionEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            callback.onMentionListClick(post)
                        }
                    },
                    otherMentionIndex,
                    otherMentionEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        } else {
            // Without mentions, the whole nickname is bold and opens the author.
            spannable = SpannableString(nickname)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                nickname.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        callback.onAuthorClick(post)
                    }
                },
                0,
                nickname.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textAuthorName.also {
            it.highlightColor = Color.TRANSPARENT
            // LinkMovementMethod is what routes taps to the ClickableSpans in the text.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = spannable
        }
        // Like state is drawn through the same method used outside bind.
        updateLikeState(post)

        // On each tick the post date is recomputed, so relative times stay current; the
        // subscription lives in the bind disposable.
        refreshSubject?.ticker?.also {
            it.subscribe {
                textPostDate.text =
                    androidx.compose.ui.platform.r_2.g(post.createdAt, itemView.context)
            }.addTo(compositeDisposable)
        }
    }

    /**
     * Backs getPlayerView.
     */
    internal val exoPlayerView: StyledPlayerView
        get() = binding.viewExoplayer

    /** The bound post; the player host reads it only from a bound holder. */
    internal val viewLifeStylePost: ViewLifeStylePost
        get() = post!!

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Needs a prior bind, because it adds to the lateinit compositeDisposable field and its tap
     * calls callback. Each tap sends the whole media list and the tapped url.
     */
    private fun loadPhoto(
        post: ViewLifeStylePost,
        url: String,
        view: ImageView,
        models: List<Media>
    ) {
        Glide.with(view.context).load(url).into(view)

        view.clicks().throttleClick()
            .subscribe { callback.onPhotoClick(post, models, url) }
            .addTo(compositeDisposable)
    }

    /**
     * -2 is WRAP_CONTENT for both sizes. Being focusable and outside-touchable lets a tap outside
     * close the window. The elevation is 8dp.
     */
    internal fun createPopupWindow(): PopupWindow {
        return PopupWindow(itemView.context).also {
            it.width = -2
            it.height = -2
            it.isOutsideTouchable = true
            it.isFocusable = true

            it.setBackgroundDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.background_window_unblock)
            )
            it.elevation = itemView.dip(8).toFloat()
        }
    }

    /**
     * The delete entry is hidden, so only report is wired here; that entry closes the window
     * before calling the callback.
     */
    fun showDeleteMenu(post: ViewLifeStylePost) {
        val window = createPopupWindow()
        val binding =
            WindowDeleteCopyReportBinding.inflate(LayoutInflater.from(itemView.context))

        val root = binding.root
        val deleteButton = binding.textDelete

        deleteButton.hide(false)
        window.contentView = root

        binding.textReport.setOnClickListener {
            window.dismiss()
            callback.onReportClick(post)
        }

        // 0 is an UNSPECIFIED measure spec, so the content reports its natural width before the
        // window is shown.
        root.measure(0, 0)

        // With START gravity the window's left edge is offset dx from viewBlock's left, which puts
        // its right edge 24dp right of that left edge. Example: a 160px-wide menu at density 2
        // gives 48 - 160 = -112.
        val dx = root.dip(24) - root.measuredWidth

        val dy = root.dip(-6)
        // dy lifts the menu 6dp so it overlaps the anchor slightly.
        PopupWindowCompat.showAsDropDown(window, viewBlock, dx, dy, Gravity.BOTTOM or Gravity.START)
    }

    /**
     * Touches only the like icon and the like count, so it can refresh them without a full rebind.
     */
    fun updateLikeState(post: ViewLifeStylePost) {
        imageLike.apply {
            if (post.isLike) {
                setImageResource(R.drawable.ic_like)
            } else {
                setImageResource(R.drawable.ic_unlike)
            }
        }

        textViewLikes.apply {
            val totalLikes = post.likeCount
            // The count line is gone at zero likes or fewer.
            setVisibleOrGone(totalLikes > 0)

            // Same split as the comment count: 0 and 1 use the raw number in the singular string,
            // larger counts go through formatCount.
            text = if (totalLikes in 0..1) {
                itemView.context.getString(R.string.Btn_ZeroOrOneLike).format(totalLikes.toString())
            } else {
                itemView.context.getString(R.string.Btn_Likes).format(formatCount(totalLikes))
            }
        }
    }

    /** The profile feed's tracker (its events carry the post's params). */
    internal val playbackController: ProfileMuteTracker get() = muteTracker

    /** The url preview card's description line, looked up on first use. */
    internal val urlDescriptionLazy: Lazy<AppCompatTextView> = lazy { itemView.findViewById<AppCompatTextView>(R.id.textUrlDescription) }

    /** The url preview card. */
    internal val urlPreviewLayout: View get() = itemView.findViewById(R.id.layoutUrlPreview)

    /** The post detail's tracker, looked up on first use. */
    internal val muteTrackerLazy: Lazy<LifestyleParamsBuilder> = lazy { detailTracker }

    /** The profile page's lifestyle tracker. */
    internal val profileTracker: ProfileMuteTracker get() = muteTracker

    /** The user use case, looked up on first use: the post menu tells the user's own posts by it. */
    internal val urlMetadataLazy: Lazy<app.chat2.ChatController> = inject()

    /** The profile page's tracker, as the comment tap of a profile post reads it. */
    internal val commentTracker: ProfileMuteTracker get() = muteTracker
}
