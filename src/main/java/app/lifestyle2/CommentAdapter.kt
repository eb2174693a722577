/*
 * Shows post comments in a RecyclerView: ListAdapter diffs each submitted list with
 * CommentDiffCallback, and every bind wires a row's clicks, avatar, formatted text and link
 * preview. Each row keeps its own CompositeDisposable, stored by holder in a map and nested in the
 * adapter's compositeDisposable. Rebinding a row clears the old comment's work, and recycling the
 * row disposes it. Long presses on the comment text or the preview call showMenu, which builds a
 * copy/delete/report popup whose choices go back to CommentClickListener.
 */
package app.lifestyle2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.lifestyle.wiring.FunctionConsumer
import callbacks.FunctionConsumerGroup
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import consumers.HolderActionConsumer
import consumers.ListenerItemConsumer
import app.binding.LifeStyleCommentBinding
import app.binding.ListItemBinding2
import app.binding.ShimmerSkeletonBinding
import app.binding.WindowDeleteCopyReportBinding
import app.chat2.ChatInteractor
import app.chat2.PostUseCase
import domain.UserSessionRepository
import extensions.ItemClickConsumer
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import id.co.velrotro.app.R
import de.EditorLauncher as AppUtils
import mention.MentionFormatter
import menu.PopupMenuClickListener
import app.view.ViewLifeStylePostComment
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.chat.groupmember.PopupClickListener
import io.reactivex.internal.operators.maybe.MaybeDoOnEvent
import io.reactivex.disposables.CompositeDisposable

/**
 * userId is forwarded on every bind and becomes showMenu's blockUserId, so a current user whose id
 * equals it also sees Delete on any comment.
 */
class CommentAdapter(
    val commentClickListener: CommentClickListener,
    val userId: Int
) : ListAdapter<ViewLifeStylePostComment, CommentAdapter.CommentViewHolder>(DIFF_CALLBACK) {

    /**
     * Parent of every row's set; clearing or disposing it ends the subscriptions of all rows at
     * once, because each row set is added here on its first bind.
     */
    val compositeDisposable = CompositeDisposable()
    /** Each row's subscriptions, for the comment it shows now; they join [compositeDisposable]. */
    private val rowSubscriptions = HashMap<CommentViewHolder, CompositeDisposable>()

    override fun onCreateViewHolder(
        group: ViewGroup,
        i: Int
    ): CommentViewHolder {
        val binding =
            LifeStyleCommentBinding.inflate(LayoutInflater.from(group.context), group)
        return CommentViewHolder(binding)
    }

    /**
     * Resets the URL preview and its skeleton before the holder is reused, so a recycled row does
     * not show another comment's preview, and drops the row's subscriptions.
     */
    override fun onViewRecycled(holder: CommentViewHolder) {
        // CompositeDisposable.remove also disposes the row's set, which stops its click streams
        // and any pending preview; for a holder that was never bound, the map yields null and this
        // step is skipped.
        rowSubscriptions.remove(holder)?.let(compositeDisposable::remove)
        holder.urlPreviewBinding.root.setHiddenOrInvisible(false)
        holder.urlPreviewSkeletonBinding.root.setHiddenOrInvisible(false)
    }

    override fun onBindViewHolder(
        holder: CommentViewHolder,
        position: Int
    ) {
        // getOrPut creates a row set once per holder and adds it to the parent. clear() then
        // disposes the previous comment's subscriptions but, unlike dispose, leaves the set usable
        // for the new ones; mention clicks get null as their handler.
        val viewComment = getItem(position)

        // A rebound row drops the clicks and the pending link preview of the comment it showed before.
        holder.bind(
            viewComment,
            rowSubscriptions.getOrPut(holder) { CompositeDisposable().also(compositeDisposable::add) }.apply { clear() },
            commentClickListener,
            null,
            userId
        )
    }

    /**
     * Callbacks the rows raise; the Report entry of showMenu's popup reaches onReportClick through
     * MenuClickListener with action type 0.
     */
    interface CommentClickListener {
        fun onCommentClick(comment: ViewLifeStylePostComment)
        fun onLikeClick(comment: ViewLifeStylePostComment)
        fun onReportClick(comment: ViewLifeStylePostComment)
        fun onDeleteClick(comment: ViewLifeStylePostComment)
        fun onUrlClick(url: String)
    }

    /**
     * Implements KoinComponent so it can inject its repositories and fetch PostUseCase on each
     * bind.
     */
    class CommentViewHolder(
        val binding: LifeStyleCommentBinding
    ) : RecyclerView.ViewHolder(binding.root), KoinComponent {

        /**
         * Bound lazily and only once per holder, so the same preview binding is reused across
         * rebinds and recycling.
         */
        val urlPreviewBinding: ListItemBinding2 by lazy { ListItemBinding2.bind(binding.urlPreview.root) }
        val urlPreviewSkeletonBinding: ShimmerSkeletonBinding by lazy { ShimmerSkeletonBinding.bind(binding.urlPreviewSkeleton.root) }
        val userSessionRepository: UserSessionRepository by inject()
        val chatInteractor: ChatInteractor by inject()

        fun bind(
            comment: ViewLifeStylePostComment,
            compositeDisposable: CompositeDisposable,
            commentClickListener: CommentClickListener,
            mentionClickFunction: ((String) -> Unit)?,
            userId: Int?
        ) {

            // All subscriptions made here go into the compositeDisposable that is passed in, which
            // the adapter keeps for this holder and clears when it binds another comment.
            with(binding) {
                // Long press on the comment opens the copy/delete/report menu
                c2_2.g(
                    aj.a_2.b(textComment)
                        .j(ShowItemMenuConsumer(this@CommentViewHolder, comment, commentClickListener, userId)),
                    compositeDisposable
                )

                // Nickname taps pass through debounceOneSecond to ItemClickConsumer with 8 and
                // this comment; avatar taps below use ListenerItemConsumer with 9.
                c2_2.g(
                    aj.a_2.a(nickNameText)
                        .debounceOneSecond()
                        .subscribe(ItemClickConsumer(commentClickListener, 8, comment)),
                    compositeDisposable
                )

                c2_2.g(
                    aj.a_2.a(avatar)
                        .debounceOneSecond()
                        .subscribe(ListenerItemConsumer(commentClickListener, 9, comment)),
                    compositeDisposable
                )

                c2_2.g(
                    aj.a_2.a(urlPreviewBinding.root)
                        .debounceOneSecond()
                        .subscribe(HolderActionConsumer(null, 8, this@CommentViewHolder)),
                    compositeDisposable
                )

                // Loads comment.avatarUrl into the avatar, with ic_avatar_placeholder given in the
                // first apply; the cast requires avatar to be an ImageView.
                Glide.with(itemView.context)
                    .load(comment.avatarUrl)
                    .apply(
                        u6.h_2.K(R.drawable.ic_avatar_placeholder)
                    )
                    .apply(u6.h_2.J())
                    .into(avatar as android.widget.ImageView)

                nickNameText.text = comment.nickname

                // The content is formatted with the comment's hashtagIds, and ChatNews receives
                // mentionClickFunction, which the adapter passes as null.
                textComment.text = MentionFormatter.format(
                    comment.content,
                    comment.hashtagIds,
                    ChatNews(this@CommentViewHolder, mentionClickFunction)
                )
                // Receives only the TextView, so it is called after the formatted text has been
                // assigned.
                AppUtils.linkifyTextView(textComment, 1, null)

                // Long presses on the preview open the same menu as the comment text, through
                // ShowItemMenuAltConsumer with the same arguments.
                c2_2.g(
                    aj.a_2.b(urlPreviewBinding.root)
                        .j(ShowItemMenuAltConsumer(this@CommentViewHolder, comment, commentClickListener, userId)),
                    compositeDisposable
                )

                // Every bind starts a new preview request built from the comment content. The
                // handlers hold this holder; a rebind disposes the request of the comment before.
                val urlPreview = get<PostUseCase>()
                    .getUrlPreview(comment.content.toString())
                    .b(fv.a_2.a())
                // UrlPreviewSubscribeHandler is attached to the request through FunctionConsumer;
                // this handler and the three below all hold this holder.
                val subscribedPreview = ov.p_2(
                    urlPreview,
                    jv.a_2.d,
                    FunctionConsumer(1, UrlPreviewSubscribeHandler(this@CommentViewHolder))
                ).b(bw.a_2.c)

                // MaybeDoOnEvent calls UrlPreviewEventHandler on success, empty completion or
                // error. The outcome then goes to UrlPreviewResultHandler, and completion goes to
                // UrlPreviewFinishHandler.
                c2_2.g(
                    aw.d_2.e(
                        MaybeDoOnEvent(
                            subscribedPreview,
                            FunctionConsumerGroup(13, UrlPreviewEventHandler(this@CommentViewHolder))
                        ).observeOn(fv.a_2.a()),
                        UrlPreviewResultHandler(this@CommentViewHolder),
                        UrlPreviewFinishHandler(this@CommentViewHolder)
                    ),
                    compositeDisposable
                )
            }
        }

        /**
         * Builds a new PopupWindow on every call. Delete shows when the current user wrote the
         * comment or equals blockUserId, and Report shows only on other users' comments. Example:
         * with current user 5, author 7 and blockUserId 5, both Delete and Report show; with
         * author 5, only Delete shows.
         */
        fun showMenu(
            item: ViewLifeStylePostComment,
            listener: CommentClickListener,
            blockUserId: Int?
        ) {
            val popupWindow = PopupWindow(itemView.context)
            popupWindow.width = -2
            popupWindow.height = -2
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = false
            popupWindow.setBackgroundDrawable(
                androidx.core.content.ContextCompat.getDrawable(
                    itemView.context,
                    2131231006
                )
            )
            popupWindow.elevation = app.util.PopupDimens.b("itemView", itemView, "context", 8)
            popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            val bindingWindowDCR = WindowDeleteCopyReportBinding.inflate(LayoutInflater.from(itemView.context))
            val userId = userSessionRepository.currentUser().id
            bindingWindowDCR.textDelete.setVisibleOrGone(userId == item.userId || (blockUserId != null && userId == blockUserId))
            bindingWindowDCR.textReport.setVisibleOrGone(userId != item.userId)
            popupWindow.contentView = bindingWindowDCR.root
            val view = popupWindow.contentView
            // Copy, Delete and Report each get their own listener class holding the popup and the
            // comment; MenuClickListener with 0 dismisses the popup before calling onReportClick.
            bindingWindowDCR.textCopy.setOnClickListener(
                PopupClickListener(1, popupWindow, listener, item)
            )
            bindingWindowDCR.textDelete.setOnClickListener(
                PopupMenuClickListener(1, popupWindow, listener, item)
            )
            bindingWindowDCR.textReport.text = view.context.getString(2131951845)
            bindingWindowDCR.textReport.setOnClickListener(
                MenuClickListener(0, popupWindow, listener, item)
            )
            // Measured before showing so that measuredWidth and measuredHeight can be used for the
            // offsets.
            bindingWindowDCR.root.measure(
                0, 0
            )
            val context = bindingWindowDCR.root.context
            // Subtracting the measured width moves the popup left by the menu's own width, so a
            // wider menu gets a smaller offset.
            val xOffset = qz.g0_2.k(context, 24) - bindingWindowDCR.root.measuredWidth
            val screenHeight = itemView.context.resources.displayMetrics.heightPixels
            val location = IntArray(2)
            // location[1] is the anchor's top in window coordinates, which is then compared with
            // the display height.
            binding.menuAnchor.getLocationInWindow(location)
            val menuTop = location[1]
            // Example: screenHeight 2000, menuTop 1900 and a 300px menu give menuBottom 2200, so
            // adjustedYOffset is 2000 - 2200 = -200; with menuTop 1000 it stays 0.
            val menuBottom = bindingWindowDCR.root.measuredHeight + menuTop
            // Shift the menu up when it would run past the bottom of the screen
            val adjustedYOffset = if (menuBottom > screenHeight) {
                0 + (screenHeight - menuBottom)
            } else 0

            d3.i_2.a_2.a(
                popupWindow, binding.menuAnchor,
                xOffset,
                adjustedYOffset,
                8388691
            )

        }

        /** The page of the link preview shown in this row, if any. */
        var previewUrl: String? = null
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: CommentDiffCallback = CommentDiffCallback()
    }
}

/**
 * Items match by commentId and contents by equality. A comment with the same commentId but new
 * content counts as the same row and is rebound in place.
 */
class CommentDiffCallback : DiffUtil.ItemCallback<ViewLifeStylePostComment>() {

    override fun areContentsTheSame(
        oldItem: ViewLifeStylePostComment,
        newItem: ViewLifeStylePostComment
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: ViewLifeStylePostComment,
        newItem: ViewLifeStylePostComment
    ): Boolean {
        return oldItem.commentId == newItem.commentId
    }
}
