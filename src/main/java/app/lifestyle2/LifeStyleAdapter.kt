/*
 * Fills a RecyclerView from rows of three kinds: posts, wrapper rows that load account data, and a
 * notice row with an image and a message. For post rows the feed mode picks the holder: a grid
 * tile in LimitedMode, a staggered card in StandardMode, and the full post row otherwise.
 * getItemViewType and onBindItem make the same checks, and the bind casts the holder on them. Taps
 * reach AdapterCallback through postActionListener or go to onItemClick, and every subscription
 * made while binding joins one CompositeDisposable exposed as disposables. Payload binds redraw
 * only part of a post row.
 */
package app.lifestyle2

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.debounceClicks
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.show
import app.action.throttleClicksDefault
import app.binding.ItemGridPostBinding as MultiLayoutBinding
import app.binding.ItemStaggeredPostBinding as ProfileItemBinding
import app.call.ui.ViewClickListener
import app.chat.ui.ArticleClickConsumer
import app.chat.ui.ClickDispatcher
import app.event.RefreshSignal
import app.feed.ui.EmptyPostViewHolder
import app.feed.ui.HeaderViewHolder
import app.feed.ui.ItemClickListener
import app.feed.ui.LifestylePostViewHolder
import app.feed.ui.PostDetailClickAction
import app.feed.ui.PostLikeClickAction
import app.feed.ui.PostOptionsClickAction
import app.feed.ui.PostViewHolder
import app.feed.ui.VideoPreviewViewHolder
import app.lifestyle.Media
import app.lifestyle.MediaType
import app.lifestyle.Mention
import app.lifestyle.PhotoOrientation
import app.shared.LinkTag
import app.media.isImage
import app.media.isVideo
import com.jakewharton.rxbinding4.view.clicks
import app.action.getThemeColor as resolveColor
import app.util.DimensionUtils.dpToPx as dp2px
import app.view.LifeStyleCommentItem
import app.view.ViewEmpty
import app.view.ViewLifeStylePost
import app.view.ViewWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import explore.ExploreItem
import id.co.velrotro.app.R
import id.co.velrotro.app.autoplay.VideoFocusState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A null feedMode takes the same path as RestrictedMode, so post rows become full post rows.
 * lifestylePage is handed to each full post holder and also chooses the notice row's message.
 */
class LifeStyleAdapter(
    callback: AdapterCallback,
    private val officialCallback: VideoPreviewViewHolder.ArticleClickListener,
    internal val lifestylePage: ExploreItem,
    private val feedMode: FeedMode?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    KoinComponent {

    /**
     * Receives every tap the rows report. Implementers supply the abstract members; the default
     * members below forward to them or, for the link preview, act on their own, so a screen may
     * override either layer.
     */
    interface AdapterCallback {
        fun onPostAvatarClicked(post: ViewLifeStylePost)
        fun onPostReported(post: ViewLifeStylePost)
        fun onPostCommented(post: ViewLifeStylePost, clickedIndex: Int)
        fun onPostSaved(post: ViewLifeStylePost)
        fun onPostLiked(post: ViewLifeStylePost)
        fun onVideoAutoplay(holder: LifestylePostViewHolder, state: VideoFocusState)
        fun onPostMediaClicked(post: ViewLifeStylePost, clickedIndex: Int)
        fun onPostShared(post: ViewLifeStylePost)
        fun onPostOpened(post: ViewLifeStylePost)
        fun onProfileClicked(mention: Mention)
        fun onPostEdited(post: ViewLifeStylePost)
        fun onPostDeleted(post: ViewLifeStylePost)
        fun onMediaSelected(source: LinkTag)
        fun onHashtagClicked(tag: String)
        fun onPostHolderAttached(holder: LifestylePostViewHolder)
        fun onPostHolderDetached(holder: LifestylePostViewHolder)
        fun onPostPinned(post: ViewLifeStylePost, position: Int)
        fun onPostHidden(post: ViewLifeStylePost)
        fun onPostCaptionClicked(post: ViewLifeStylePost, clickedIndex: Int)
        /** Opens the place a post was written at. */
        fun onLocationClick(page: ExploreItem, post: ViewLifeStylePost)
        /** Copies a post's text. */
        fun onCopy(text: String)

        // The post row's taps under the names the row calls them by, each handled as above.
        fun onAuthorClick(post: ViewLifeStylePost) = onPostHidden(post)
        fun onAuthorClick(page: ExploreItem, post: ViewLifeStylePost) = onAuthorClick(post)
        fun onReportClick(post: ViewLifeStylePost) = onPostAvatarClicked(post)
        fun onCommentClick(page: ExploreItem, post: ViewLifeStylePost) = onPostLiked(post)
        fun onLikeListClick(post: ViewLifeStylePost) = onPostDeleted(post)
        fun onMentionListClick(post: ViewLifeStylePost) = onPostSaved(post)
        fun onShareClick(post: ViewLifeStylePost) = onPostShared(post)
        fun onVideoClick(post: ViewLifeStylePost) = onPostReported(post)
        fun onArticleLongClick(post: ViewLifeStylePost) = onPostEdited(post)
        fun onUrlPreviewLongClick(post: ViewLifeStylePost) = onPostEdited(post)
        fun onMentionClick(mention: Mention) = onProfileClicked(mention)
        fun onTagClick(tag: LinkTag) = onMediaSelected(tag)
        fun onPlayClick(holder: LifestylePostViewHolder) = onPostHolderAttached(holder)
        fun onVideoThumbnailClick(holder: LifestylePostViewHolder) = onPostHolderAttached(holder)
        fun onLikeClick(holder: LifestylePostViewHolder, post: ViewLifeStylePost) =
            onPostPinned(post, holder.bindingAdapterPosition)
        fun onShowMoreClick(post: ViewLifeStylePost, holder: LifestylePostViewHolder) =
            onPostMediaClicked(post, holder.bindingAdapterPosition)
        fun onShowLessClick(post: ViewLifeStylePost, holder: LifestylePostViewHolder) =
            onPostCommented(post, holder.bindingAdapterPosition)
        /** Opens the photo at url among the post's photos. */
        fun onPhotoClick(post: ViewLifeStylePost, models: List<Media>, url: String) =
            onPostCaptionClicked(post, models.filter { it.isImage() }.indexOfFirst { it.url == url }.coerceAtLeast(0))
        /** Opens the link that the row's preview shows, in the browser. */
        fun onUrlPreviewClick(holder: LifestylePostViewHolder) {
            // Without a preview link the tap does nothing.
            val link = holder.previewLink() ?: return
            holder.itemView.context.startActivity(
                android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))
            )
        }
    }

    /**
     * Markers passed as change payloads; the payload overload of onBindViewHolder reacts only to
     * MediaChangedPayload.
     */
    sealed class PayloadKind {
        object MediaChangedPayload : PayloadKind()
    }

    /** The payloads under the names the post listener sends them by: a like change redraws only the like part. */
    object Payload {
        /**
         * This is the very same object as MediaChangedPayload, so sending either name triggers the
         * same partial bind.
         */
        val LikeChanged: PayloadKind = PayloadKind.MediaChangedPayload
    }

    /**
     * The rows in display order, mixing posts, wrapper rows and notice rows. The adapter never
     * changes this list itself, so whoever edits it must call the matching notify method.
     */
    val items = ArrayList<LifeStyleCommentItem>()

    /** The posts shown, in order, without the other rows. */
    fun currentPosts(): List<ViewLifeStylePost> = items.filterIsInstance<ViewLifeStylePost>()
    /**
     * Holds the subscriptions the rows make while binding, from debounced clicks, throttled notice
     * taps and the wrapper rows' lookups; it is also shared with each full post holder.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Only full post rows receive it, through LifestylePostViewHolder.bind; grid and staggered
     * rows are never given it.
     */
    var onLoadMore: (() -> Unit)? = null

    /** The feed's handler of the rows' taps; the screen may set its own after the adapter is made. */
    var postActionListener: AdapterCallback = callback
    /**
     * Read at each bind, so replacing postActionListener reaches rows bound afterwards, while
     * click actions built earlier keep the handler they were given.
     */
    private val callback: AdapterCallback get() = postActionListener

    /** The screen's name for [onLoadMore], and for the rows' subscriptions that end with its view. */
    var loadMoreListener by ::onLoadMore
    /**
     * The same object as compositeDisposable, not a copy; the adapter has no dispose call of its
     * own.
     */
    val disposables get() = compositeDisposable
    /**
     * Grid and staggered rows capture the lambda held at bind time, so a new one takes effect only
     * once those rows are bound again. Full post rows and notice rows do not use it.
     */
    var onItemClick: (position: Int) -> Unit = {}

    /**
     * Resolved through Koin on first use. It emits once for every row attached to the window, and
     * it is also handed to full post holders.
     */
    private val eventBus by inject<RefreshSignal>()

    // region life cycle
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when {
            // With no payload the row is bound in full.
            payloads.isEmpty() -> onBindViewHolder(holder, position)
            else -> {
                // Payloads are only valid for post rows; any other row fails this cast.
                val targetItem = this.items[position] as ViewLifeStylePost
                // Several payloads can arrive batched in one call, so any MediaChangedPayload
                // among them is enough. Without one, the row is left as it was drawn.
                val hasMediaPayload = payloads.any { it is PayloadKind.MediaChangedPayload }
                when (holder) {
                    is LifestylePostViewHolder -> {
                        // Full post rows refresh only their like state.
                        if (hasMediaPayload)
                            holder.updateLikeState(targetItem)
                    }
                    is PostViewHolder -> {
                        // Staggered cards have no partial update and are bound again through the
                        // holder's bind. Grid tiles are not matched here and ignore payloads.
                        if (hasMediaPayload)
                            holder.bind(targetItem)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This full bind is also what the payload overload falls back to when it gets no payload.
        onBindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The post type gets the full post layout, the empty type gets the empty-profile layout,
        // and every other type gets the official layout.
        val view: View = inflater.inflate(
            when (viewType) {
                VIEW_TYPE_POST ->
                    R.layout.item_life_style_post
                VIEW_TYPE_EMPTY ->
                    R.layout.item_life_style_profile_empty
                else ->
                    R.layout.item_life_style_official
            }, parent, false
        )
        // The grid and staggered layouts are inflated for every view type
        val gridBinding = MultiLayoutBinding.bind(inflater.inflate(R.layout.item_grid_post, parent, false))
        val staggeredBinding = ProfileItemBinding.bind(inflater.inflate(R.layout.item_staggered_post, parent, false))

        // Header and staggered types are built on their own bindings. The video-preview type, and
        // any unknown type, end up in VideoPreviewViewHolder on the official layout.
        return when (viewType) {
            // Full post holders receive the page and the shared subscriptions when they are
            // created.
            VIEW_TYPE_POST -> LifestylePostViewHolder(view, lifestylePage, compositeDisposable)
            VIEW_TYPE_EMPTY -> EmptyPostViewHolder(view)
            VIEW_TYPE_HEADER -> HeaderViewHolder(gridBinding)
            VIEW_TYPE_POST_STAGGERED -> PostViewHolder(staggeredBinding)
            else -> VideoPreviewViewHolder(view)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Fires for a row of any type, each time it reaches the window.
        eventBus.events.onNext(Unit)
    }

    val posts: List<ViewLifeStylePost>
        get() {
            // Unlike currentPosts, this casts every row instead of filtering. It gives an empty
            // list whenever the last row is a wrapper or notice row, and otherwise expects all
            // rows to be posts. The result is a fresh ArrayList.
            return if (items.isNotEmpty() && items.last() !is ViewEmpty && items.last() !is ViewWrapper) {
                ArrayList(items.map {
                    it as ViewLifeStylePost
                })
            } else emptyList()
        }

    override fun getItemViewType(position: Int): Int {
        // Order matters. In LimitedMode and StandardMode, every post row gets that mode's type.
        // Other rows, and every row in RestrictedMode and a null mode, fall through to the
        // item-type checks.
        return when {
            // These mode checks must stay the same as the ones in onBindItem, which casts the
            // holder on the same conditions.
            feedMode is FeedMode.LimitedMode &&
                    items[position] is ViewLifeStylePost -> VIEW_TYPE_HEADER
            feedMode is FeedMode.StandardMode &&
                    items[position] is ViewLifeStylePost -> VIEW_TYPE_POST_STAGGERED
            items[position] is ViewLifeStylePost ->
                VIEW_TYPE_POST
            // Wrapper rows use the empty type and notice rows use the video-preview type;
            // onBindItem casts the holder to match.
            items[position] is ViewWrapper ->
                VIEW_TYPE_EMPTY
            items[position] is ViewEmpty ->
                VIEW_TYPE_VIDEO_PREVIEW
            else -> throw IllegalArgumentException("undefined view type")
        }
    }

    override fun getItemCount(): Int = items.size

    // endregion

    private fun onBindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The row's own type is checked first; for posts, the feed mode is checked next.
        when (items[position]) {
            is ViewLifeStylePost -> {
                val clicked = items[position] as ViewLifeStylePost
                val mediaList = clicked.media
                // The branches use the same mode checks as getItemViewType. A null mode and
                // RestrictedMode fall to the last branch, the full post row, which alone receives
                // onLoadMore and the refresh signal.
                when {
                    // Grid tile: only the first media is drawn, with a badge that marks a video or
                    // several media.
                    feedMode is FeedMode.LimitedMode -> {
                        holder as HeaderViewHolder
                        val itemClick = onItemClick
                        with(holder.binding) {
                            val context = root.context
                            mediaList.firstOrNull()?.apply {
                                // Badge rule: a video first item shows play; an image first item
                                // with more than one media shows the several-images badge;
                                // anything else hides the badge. A post [image, video] shows
                                // several-images, because only the first item's type is checked.
                                if (isVideo()) {
                                    imageMediaType.setImageResource(R.drawable.ic_video_play_btn)
                                    imageMediaType.show()
                                } else if (isImage() && mediaList.size > 1) {
                                    imageMediaType.setImageResource(R.drawable.ic_multiple_images)
                                    imageMediaType.show()
                                } else {
                                    imageMediaType.setHiddenOrInvisible(false)
                                }
                                with(Glide.with(context)) {
                                    // Falls back to the full url when thumbnail is empty.
                                    val headerImage = thumbnail.ifEmpty { url }
                                    // Requests a 120 dp square, center-cropped, so every tile
                                    // decodes at the same size whatever the source size.
                                    this@with.load(headerImage)
                                        .centerCrop()
                                        .apply(RequestOptions().override(
                                            dp2px(context, 120),
                                            dp2px(context, 120)
                                        ))
                                        .into(imagePhoto)
                                }
                            }
                            // The listener gets the position as of this bind, together with the
                            // onItemClick captured above.
                            root.setOnClickListener(ItemClickListener(position, itemClick))
                        }
                    }
                    // Staggered card: the first media in a box shaped by its orientation, then the
                    // author, avatar, caption and click actions.
                    feedMode is FeedMode.StandardMode -> {
                        holder as PostViewHolder
                        val itemClick = onItemClick
                        with(holder.binding) {
                            val context = root.context
                            // A post without media falls back to a default image-type Media, so
                            // the steps below never deal with null.
                            val firstMedia = mediaList.firstOrNull() ?: Media(MediaType.IMAGE, "", "", 1, 1)
                            if (firstMedia.isVideo()) {
                                imageMediaType.setImageResource(R.drawable.ic_video_play_btn)
                                imageMediaType.show()
                            } else if (firstMedia.isImage() && mediaList.size > 1) {
                                imageMediaType.setImageResource(R.drawable.ic_multiple_images)
                                imageMediaType.show()
                            } else {
                                imageMediaType.setHiddenOrInvisible(false)
                            }
                            //Resize Staggered Post's with original post's width and height
                            imagePhoto.run {
                                val params = layoutParams as ConstraintLayout.LayoutParams
                                val width = firstMedia.imgWidth
                                val height = firstMedia.imgHeight
                                // Only the orientation counts, not the exact proportions. For
                                // example, 1920×1080 and 1200×1000 both give LANDSCAPE and a 4:3
                                // box, 1080×1350 gives PORTRAIT and 3:4, and equal sides give 1:1.
                                val orientation = when {
                                    width > height -> PhotoOrientation.LANDSCAPE
                                    width < height -> PhotoOrientation.PORTRAIT
                                    else -> PhotoOrientation.SQUARE
                                }
                                val ratio = when (orientation) {
                                    PhotoOrientation.SQUARE -> "1:1"
                                    PhotoOrientation.LANDSCAPE -> "4:3"
                                    PhotoOrientation.PORTRAIT -> "3:4"
                                }
                                params.dimensionRatio = ratio
                                // Assigning layoutParams back makes the view request a new layout
                                // with the changed ratio.
                                layoutParams = params
                            }
                            with(Glide.with(context)) {
                                // The card loads only the thumbnail, showing the theme's grey
                                // until it arrives, and without transition animation.
                                this@with.load(firstMedia.thumbnail)
                                    .placeholder(ColorDrawable(holder.itemView.context.resolveColor(R.attr.disableGrey)))
                                    .apply(RequestOptions().dontAnimate())
                                    .into(imagePhoto)
                            }
                            textAuthor.text = clicked.nickname

                            // An empty avatar url sets the placeholder directly; a load that fails
                            // also ends on the same placeholder.
                            with(clicked.avatarUrl) {
                                if (isNotEmpty()) {
                                    Glide.with(holder.itemView.context)
                                        .load(this)
                                        .apply(RequestOptions.errorOf(R.drawable.ic_avatar_placeholder))
                                        .apply(RequestOptions.circleCropTransform())
                                        .into(imageAvatar)
                                } else
                                    imageAvatar.setImageResource(R.drawable.ic_avatar_placeholder)
                            }

                            // The caption is hidden when abstractText is empty.
                            textCaption.run {
                                text = clicked.abstractText
                                setVisibleOrGone(clicked.abstractText.isNotEmpty())
                            }

                            holder.bind(clicked)

                            // Like, avatar and author taps are debounced. Each one is given the
                            // shared CompositeDisposable and an action built from this bind's post
                            // and callback.
                            imageLike
                                .debounceClicks(compositeDisposable, PostLikeClickAction(callback, clicked, holder))

                            imageAvatar
                                .debounceClicks(compositeDisposable, PostOptionsClickAction(clicked, callback))

                            textAuthor
                                .debounceClicks(compositeDisposable, PostDetailClickAction(clicked, callback))

                            // Photo and caption taps go to the captured onItemClick instead of the
                            // callback.
                            imagePhoto.setOnClickListener(ViewClickListener(itemClick, 3, holder))

                            textCaption.setOnClickListener(ClickDispatcher(itemClick, 3, holder))
                        }
                    }
                    else -> (holder as LifestylePostViewHolder).bind(clicked, callback, compositeDisposable, onLoadMore, eventBus)
                }
            }
            is ViewWrapper -> {
                val clicked = items[position] as ViewWrapper
                holder as EmptyPostViewHolder
                // A wrapper row shows account data chosen by the page type. ErrorItem pages look
                // up an address or a balance, profile pages look up the user level, and any other
                // page type throws.
                when(clicked.data) {
                    ExploreItem.ErrorItem -> {
                        holder.service.value.userRepository.run {
                            // Uses the stored address when there is one and fetches the balance
                            // only when it is null. Either way the result is a Single delivered on
                            // the main thread.
                            when(currentAddress) {
                                null -> getBalance()
                                else -> Single.just(currentAddress!!)
                            }.observeOn(AndroidSchedulers.mainThread())
                                .subscribeBy(
                                    onError = holder::errorHandler, onSuccess = holder::noData
                                ).addTo(compositeDisposable)
                        }
                    }
                    is ExploreItem.Profile -> {
                        // Asks for the level of the profile's user and passes it to render, or
                        // passes the error to onError.
                        holder.service.value.userRepository.getUserLevel(
                            userId = (clicked.data as ExploreItem.Profile).userId
                        ).observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(
                                onError = holder::onError, onSuccess = holder::render
                            ).addTo(compositeDisposable)
                    }
                    else -> {
                        // Wrapper rows for other page types are not handled here, so binding stops
                        // with this exception.
                        throw Exception("mistake LifestylePage type")
                    }
                }
            }
            is ViewEmpty -> {
                holder as VideoPreviewViewHolder
                val officialCallback = officialCallback
                val lifestylePage = lifestylePage
                // The image source is read from a string resource; if the load fails, the theme's
                // grey is shown instead.
                Glide.with(holder.itemView.context).load(holder.itemView.context.getString(R.string.Notice_TeachingPostVideo)).error(
                    ColorDrawable(holder.itemView.context.resolveColor(R.attr.disableGrey))
                ).into(holder.imageView)

                // Throttled layout taps go to ArticleClickConsumer with officialCallback, and the
                // subscription joins the shared disposables.
                holder.layout.clicks().throttleClicksDefault()
                    .subscribe(ArticleClickConsumer(officialCallback, 10, holder))
                    .addTo(compositeDisposable)

                // maxSize holds the message: the no-internet text on category pages and the
                // teaching-post text on any other page.
                val maxSize = if (lifestylePage is ExploreItem.ExploreCategory)
                    holder.itemView.context.getString(R.string.Notice_NoInternetMsg)
                else
                    holder.itemView.context.getString(R.string.Notice_TeachingPostMsg)
                holder.textView.text = maxSize
            }
        }
    }

    /**
     * View type ids that only need to differ from each other; getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    companion object {
        const val VIEW_TYPE_POST = 10010
        const val VIEW_TYPE_VIDEO_PREVIEW = 10011
        const val VIEW_TYPE_EMPTY = 10012
        const val VIEW_TYPE_HEADER = 10013
        const val VIEW_TYPE_POST_STAGGERED = 10014
    }
}
