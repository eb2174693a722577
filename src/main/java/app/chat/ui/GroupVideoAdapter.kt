/*
 * Shows the videos of a group message in a RecyclerView and wires up each cell's controls
 * according to the item's sending state. updateItems swaps in a new list and reports only the
 * changes to the view. Binding resolves the asset URLs, loads a preview with Glide and then
 * switches on the sending state. A state of -1 offers resend, and 1 shows processing with cancel
 * and upload progress. A state of 0 offers play, and the preview becomes clickable once all
 * uploads are done and the item has not expired. Every subscription is placed in the holder's
 * DisposableBag, which is cleared on each rebind.
 */
package app.chat.ui

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.action.ChatActionConsumer
import app.action.DispatchingConsumer
import app.action.ListActionConsumer
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.show
import asset.AssetUrlResolver
import app.repository.CacheStore
import app.chat.holder.VideoMessageViewHolder.MessageActionCallback
import app.chat.holder.MessageActionListener
import chat.message.SortOrder
import chat.ui.model.ViewItemGroupVideo
import rxview.clicks
import sd.ListUtils
import app.imageload.ImageLoadOptions
import app.imageload.configured
import app.koin2.KoinOwner
import app.koin2.registry
import app.koin2.get
import app.koin2.ScopedKoinOwner as KoinScopeOwner
import gv.DisposableBag
import app.rxext.subscribeHandling
import app.scheduling.RxSchedulers
import app.action.getThemeColor as resolveDimension
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import id.co.velrotro.app.R

class GroupVideoAdapter(val adapterDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable, listener: MessageActionListener) : RecyclerView.Adapter<GroupVideoAdapter.VideoViewHolder>() {

    /**
     * Receives the actions from cell clicks, each tagged with a numeric code that the dispatcher
     * classes below are given.
     */
    val callback: MessageActionCallback = listener
    /**
     * Holds the adapter's own copy of the list shown, which updateItems replaces in place.
     */
    val items = ArrayList<ViewItemGroupVideo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        // Inflates the cell without attaching it to the parent, because RecyclerView attaches it
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_group_video, parent, false)
        val videoViewHolder = VideoViewHolder(view)
        com.google.android.gms.internal.measurement.c2_2.g(videoViewHolder.viewDisposable, adapterDisposable)
        return videoViewHolder
    }

    fun updateItems(list: List<ViewItemGroupVideo>) {
        // The diff has to be computed before items is cleared, because the callback is given this
        // same list object as the old side of the comparison.
        val diffResult = DiffUtil.calculateDiff(MessageDiffCallback2(items, list as ArrayList<ViewItemGroupVideo>))
        items.clear()
        items.addAll(list)
        // Updates are dispatched only after items holds the new list, so rebinding reads the new
        // contents.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val item = items[position]
        val callback: MessageActionCallback = this.callback
        val videoMetadata = item.videoMetadata
        val thumbUrl = videoMetadata.thumbUrl
        // Both the thumbnail and the video address are resolved before use
        val result = videoMetadata.copy(
                thumbUrl = AssetUrlResolver.resolveAssetUrl(thumbUrl),
                url = AssetUrlResolver.resolveAssetUrl(videoMetadata.url)
        )
        // The video length is formatted once, and the result is shown as the duration label.
        val formatDuration = ListUtils.formatDuration(result.videoLength)

        holder.textVideoDuration.text = formatDuration
        val imagePreview = holder.imagePreview
        val imagePreview2 = holder.imagePreview
        // If there is no thumbnail, Glide is given the video address itself. For example, an empty
        // thumbUrl means result.url is loaded.
        val url = if (result.thumbUrl.isEmpty()) result.url else result.thumbUrl

        (Glide.with(holder.itemView.context)
                .load(url)
                .v(ColorDrawable(holder.itemView.context.resolveDimension(R.attr.disableGrey))) as RequestBuilder<Drawable>)
                .K_2(ImageLoadOptions().configured() as ImageLoadOptions)
                .J(PreviewLoadListener(holder))
                .into(imagePreview2)

        // Maps the raw sending state code onto its state object
        val sendingType = when (result.sendingState) {
            -1 -> SortOrder.Less
            0 -> SortOrder.Equal
            1 -> SortOrder.Greater
            else -> throw IllegalArgumentException("Unknown SendingState")
        }
        // state is true only for sendingState -1. Any code other than -1, 0 or 1 throws before any
        // view is changed.
        val state = sendingType == SortOrder.Less
        val imagePlay = holder.imagePlay
        val imageImageProgress = holder.progress
        val selectionDisposable = holder.viewDisposable
        // A recycled holder drops the clicks and upload progress of the item it showed before.
        selectionDisposable.clear()
        val imageResend = holder.imageResend
        val imageCancel = holder.imageCancel
        // Both views are hidden first, and each branch shows only what it needs. This way a
        // recycled cell does not keep the spinner or the expired mark from its earlier item.
        setHiddenOrInvisible(holder.progressProcessing, false)
        setHiddenOrInvisible(holder.imageExpired, false)
        // For state -1, only the resend button is visible. Plain click listeners are removed from
        // the views that this branch leaves without a subscription.
        if (state) {
            setHiddenOrInvisible(imageCancel, false)
            setHiddenOrInvisible(imageImageProgress, false)
            show(imageResend)
            setHiddenOrInvisible(imagePlay, false)

            imagePreview.setOnClickListener(null)
            imageCancel.setOnClickListener(null)
            imageImageProgress.setOnClickListener(null)

            // Resend clicks are debounced to one per second and dispatched with code 1 and the
            // resolved metadata.
            com.google.android.gms.internal.measurement.c2_2.g(
                    imageResend.clicks().debounceOneSecond().subscribe(CallbackDispatcher(callback, 1, result)),
                    selectionDisposable)
        } else if (sendingType == SortOrder.Greater) {
            show(imageCancel)
            setHiddenOrInvisible(imageResend, false)
            setHiddenOrInvisible(imagePlay, false)
            val progressProcessing = holder.progressProcessing
            show(progressProcessing)

            imagePreview.setOnClickListener(null)
            imageResend.setOnClickListener(null)

            // This first use creates the holder's CacheStore. Progress for the video URL is
            // observed on the delivery scheduler, so ProgressUpdateHandler updates the views
            // there.
            com.google.android.gms.internal.measurement.c2_2.g(
                    holder.lazyRepository.value.observeCacheProgress(result.url)
                            .observeOn(RxSchedulers.delivery())
                            .subscribeHandling(onError = UploadErrorLogger, onNext = ProgressUpdateHandler(holder)),
                    selectionDisposable)

            // Cancel, the progress bar and the processing spinner are each bound to a different
            // consumer class, using codes 1, 2 and 3.
            com.google.android.gms.internal.measurement.c2_2.g(
                    imageCancel.clicks().debounceOneSecond().subscribe(ActionDispatcher(callback, 1, result)),
                    selectionDisposable)
            com.google.android.gms.internal.measurement.c2_2.g(
                    imageImageProgress.clicks().debounceOneSecond().subscribe(DispatchingConsumer(callback, 2, result)),
                    selectionDisposable)
            com.google.android.gms.internal.measurement.c2_2.g(
                    progressProcessing.clicks().debounceOneSecond().subscribe(ChatActionConsumer(callback, 3, result)),
                    selectionDisposable)

        } else if (sendingType == SortOrder.Equal) {
            // For state 0, only play stays visible, and all four click targets start with no
            // listener.
            setHiddenOrInvisible(imageCancel, false)
            setHiddenOrInvisible(imageImageProgress, false)
            setHiddenOrInvisible(imageResend, false)
            show(imagePlay)
            imageCancel.setOnClickListener(null)
            imageImageProgress.setOnClickListener(null)
            imageResend.setOnClickListener(null)
            imagePreview.setOnClickListener(null)

            // The preview gets a click only when every upload is finished. Expired items show the
            // expired mark instead, and unfinished ones show neither.
            if (item.isAllImagesUploaded) {
                if (!item.isExpired) {

                    // Handle click on the preview image
                    com.google.android.gms.internal.measurement.c2_2.g(
                            imagePreview.clicks().debounceOneSecond().subscribe(ListActionConsumer(callback, 3, holder)),
                            selectionDisposable)
                } else {
                    show(holder.imageExpired)
                }
            }
        }

    }

    /**
     * Looks up each cell's views once, when the holder is created, so binding only reads fields.
     */
    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view), KoinOwner {
        val imagePreview: AppCompatImageView = view.findViewById(R.id.imagePreview)
        val imageCancel: AppCompatImageView = view.findViewById(R.id.imageCancel)
        val imageResend: AppCompatImageView = view.findViewById(R.id.imageResend)
        val progress: ProgressBar = view.findViewById(R.id.progress)
        val progressProcessing: ProgressBar = view.findViewById(R.id.progressProcessing)
        val textVideoDuration: AppCompatTextView = view.findViewById(R.id.textVideoDuration)
        val imagePlay: AppCompatImageView = view.findViewById(R.id.imagePlay)
        val imageExpired: AppCompatImageView = view.findViewById(R.id.imageExpired)
        val viewMask: View = view.findViewById(R.id.viewMask)
        /**
         * The store is resolved on first access, from the holder's own scope when it is a
         * ScopedKoinOwner and from Koin's root scope otherwise. The lock ensures that concurrent
         * first reads produce a single instance.
         */
        val lazyRepository: Lazy<CacheStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val owner: KoinOwner = this
            (if (owner is KoinScopeOwner) owner.scope else owner.getKoin().registry.rootScope)
                    .get(null, CacheStore::class, null)
        }
        /**
         * Collects the subscriptions made during one bind, so they can all be cleared together at
         * the start of the next bind.
         */
        val viewDisposable = DisposableBag()

        companion object {
            const val viewType = 0
        }
    }
}
