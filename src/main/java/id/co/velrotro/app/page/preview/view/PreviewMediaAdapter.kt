/*
 * Pages through chat messages as full-screen image or video previews, picking a holder by matching
 * the attachment's kind to MediaType ordinals. The owner fills photos and calls
 * notifyDataSetChanged. Each bind hands the page updateToolbar and adapterCallback, so the page
 * can report when it has reached a final state. Image pages download their file through
 * FileTransferUseCase and show it in a zoomable view. Video pages show a thumbnail and expose
 * state hooks that the player listener drives. infoVisible is shared by every page, and each page
 * reapplies it when it is bound or attached.
 */
package id.co.velrotro.app.page.preview.view

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.action.addToAppComposite
import app.action.setVisibleOrInvisible
import app.binding.VideoThumbnailBinding as ItemPreviewVideoMessageV2Binding
import app.binding.PlayerControlBinding
import app.chat2.FileTransferUseCase
import app.feed.ui.PlaybackState
import asset.AssetUrlResolver
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.app.base.muteState
import id.co.velrotro.app.base.toggleMute
import id.co.velrotro.domain.model.exception.IgnoreException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import preview.MediaType
import preview.PendingMessage
import preview.SaveStatus
import java.io.File
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

/**
 * compositeDisposable collects the video pages' mute-state subscriptions; image downloads go
 * through addToAppComposite instead.
 */
class PreviewMediaAdapter(
    val compositeDisposable: CompositeDisposable,
) : RecyclerView.Adapter<PreviewMediaAdapter.PreviewViewHolder>() {

    /**
     * A holder calls this once its page is final: after an image loads or fails, and at the end of
     * every video bind.
     */
    interface AdapterFinishCallback {
        fun onFinish()
    }

    /**
     * Holders receive this at bind time, so a download started earlier still reports to the
     * callback it was given then.
     */
    var adapterCallback: AdapterFinishCallback? = null
    /**
     * The owner mutates this directly, and positions index into it, so each change must be
     * followed by a notify call.
     */
    val photos: ArrayList<PendingMessage> = ArrayList()
    var updateToolbar: (Boolean) -> Unit = { /* no-op by default */ }
    /**
     * Whether captions and info overlays show. Every page shares it; a tap on a video's click area
     * flips it, and the end of a video forces it to true.
     */
    var infoVisible = true

    override fun getItemCount(): Int = photos.size

    /**
     * The attachment must be non-null. Any kind that matches no MediaType ordinal makes
     * onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int = photos[position].attachment!!.kind

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PreviewViewHolder =
        when (viewType) {
            MediaType.Image.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_preview_image_message_photo,
                    parent,
                    false,
                )
                ImagePreviewViewHolder(view)
            }
            MediaType.Video.ordinal -> { VideoPreviewViewHolder(ItemPreviewVideoMessageV2Binding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_preview_video_message_v2,
                    parent,
                    false
                )))
            }
            else -> {  throw Exception("not supported media type!")  }
        }

    override fun onBindViewHolder(
        holder: PreviewViewHolder,
        position: Int,
    ) {
        holder.bind(photos[position], updateToolbar, adapterCallback)
    }

    /**
     * Attaching a page reapplies the current infoVisible through the holder's onRecycle, so a page
     * scrolled back in matches a toggle made on another page.
     */
    override fun onViewAttachedToWindow(holder: PreviewViewHolder) {
        holder.onRecycle()
    }

    override fun onViewDetachedFromWindow(holder: PreviewViewHolder) {
        holder.onAttach()
    }

    /**
     * Shows the cached thumbnail and a progress bar while the full image downloads, then switches
     * to the subsampling view. Failures show an error background and a message.
     */
    inner class ImagePreviewViewHolder(
        view: View,
    ) : PreviewViewHolder(view), KoinComponent {
        val imagePhoto: SubsamplingScaleImageView
        val thumbnailView: AppCompatImageView
        val errorText: AppCompatTextView
        val progressBar: ProgressBar
        val captionText: TextView
        /**
         * Resolved lazily from Koin on first use.
         */
        val mediaDownloader: FileTransferUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
        /**
         * Counts binds, so download results that arrive after the holder was rebound are dropped.
         */
        private var bindGeneration = 0

        init {
            // Rotation follows the image file's EXIF orientation.
            imagePhoto = view.findViewById<SubsamplingScaleImageView>(R.id.imagePreviewPhoto).apply { setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF) }
            thumbnailView = view.findViewById(R.id.imageThumbnail)
            errorText = view.findViewById(R.id.textError)
            progressBar = view.findViewById(R.id.progressBar)
            captionText = view.findViewById(R.id.textCaption)
        }

        override fun bind(
            data: PendingMessage,
            updateToolbar: (Boolean) -> Unit,
            adapterCallback: AdapterFinishCallback?,
        ) {
            // If the attachment is not an image or has no metadata, bind returns before it touches
            // any view or calls the finish callback.
            val message = data.attachment as? PreviewItem.Image ?: return
            val photo = message.imageMetadata ?: return
            // Resets to the loading layout first, because a reused holder may still show the
            // previous message's image or error.
            imagePhoto.visibility = View.GONE
            thumbnailView.visibility = View.VISIBLE
            errorText.visibility = View.GONE
            progressBar.visibility = View.VISIBLE

            val processedPhoto =
                photo.copy(
                    url = AssetUrlResolver.resolveAssetUrl(photo.url),
                    thumbUrl = AssetUrlResolver.resolveAssetUrl(photo.thumbUrl),
                )

            // DiskCacheStrategy.ALL caches both the fetched and the decoded thumbnail. The
            // thumbnail stays visible until the full file arrives.
            Glide.with(itemView.context)
                .load(processedPhoto.thumbUrl)
                .apply(com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(thumbnailView)

            // Passes the inverse of the current flag to the toolbar callback; this holder leaves
            // infoVisible itself unchanged.
            imagePhoto.setOnClickListener { updateToolbar(infoVisible.not()) }
            // Example: binding message A takes generation 1, and rebinding to B makes it 2. When
            // A's download then finishes carrying generation 1, both callbacks return without
            // touching the views.
            val generation = ++bindGeneration
            // Only non-pending messages are downloaded. A pending one goes straight to the error
            // state with the no-image text.
            if (data.isPending.not()) {
                mediaDownloader.downloadFile(processedPhoto.url, true)
                    .observeOn(fv.a_2.a())
                    .subscribe({ file: File ->
                        if (generation != bindGeneration) return@subscribe
                        imagePhoto.visibility = View.VISIBLE
                        thumbnailView.visibility = View.GONE
                        errorText.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        val imageSource = ImageSource.uri(Uri.fromFile(file))
                        imagePhoto.setImage(imageSource)
                        // The message is marked SUCCESS and completion is reported only after the
                        // image has been set.
                        data.state = SaveStatus.SUCCESS
                        adapterCallback?.onFinish()
                    }) { error: Throwable ->
                        if (generation != bindGeneration) return@subscribe
                        g50.a_2.a.d("PreviewPhotoViewHolder : onFail = $error")
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error)
                        showError(data, adapterCallback)
                        errorText.text = itemView.context.getString(R.string.String_ThumbnailNoInternet)
                    }.addToAppComposite(App.instance!!)
            } else {
                showError(data, adapterCallback)
                errorText.text = itemView.context.getString(R.string.String_ServerNoImage)
            }

            captionText.text = processedPhoto.caption
            captionText.setVisibleOrInvisible(infoVisible)
        }

        /**
         * Puts the error background in the image view, shows the thumbnail and message, and marks
         * the message FAILURE. It still reports completion, so the activity carries on as it does
         * after a success.
         */
        fun showError(data: PendingMessage, adapterCallback: AdapterFinishCallback?) {
            val errorResId = R.drawable.shape_preview_error_background
            val imageSource = ImageSource.resource(errorResId)

            imagePhoto.apply {
                setImage(imageSource)
                visibility = View.VISIBLE
            }
            thumbnailView.visibility = View.VISIBLE
            errorText.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            data.state = SaveStatus.FAILURE
            adapterCallback?.onFinish()
        }

        /**
         * Only the caption depends on infoVisible for image pages.
         */
        override fun onRecycle() {
            captionText.setVisibleOrInvisible(infoVisible)
        }
    }

    /**
     * Shows a video page's thumbnail, caption and progress bar. Playback is driven from outside
     * through setVideoState, isLoaded and updateThumbnailAndProgress.
     */
    inner class VideoPreviewViewHolder(
        val binding: ItemPreviewVideoMessageV2Binding,
    ) : PreviewViewHolder(binding.root), KoinComponent {
        /**
         * Null for pending messages, otherwise the resolved video URL.
         */
        var videoUrl: String? = null
        /**
         * Set once the player renders its first frame; until then the thumbnail stays visible.
         */
        var isLoaded: Boolean = false
        var playbackState: PlaybackState = PlaybackState.Idle

        /**
         * Source of the mute state and its toggle, taken from Koin when the holder is created.
         */
        val lifecycleCallback: AppLifecycleCallback = get()
        val controllerBinding =
            PlayerControlBinding.bind(
                binding.root.findViewById<View>(R.id.layoutController),
            )

        init {
            // A tap flips the shared flag, passes the new value to the toolbar callback and shows
            // or hides this page's info group.
            binding.viewClickArea.setOnClickListener {
                infoVisible = !infoVisible
                updateToolbar(infoVisible)
                binding.groupVisibleInfo.setVisibleOrInvisible(infoVisible)
            }
            // Subscribed once per holder, not per bind, keeping only the latest mute value when
            // emissions outpace delivery. IgnoreException errors are dropped. Each value sets
            // ic_sound_off when muted and ic_sound_on otherwise. The subscription is passed along
            // with the adapter's compositeDisposable.
            val muteUpdates = lifecycleCallback.muteState.toFlowable(BackpressureStrategy.LATEST).observeOn(fv.a_2.a())
            com.google.android.gms.internal.measurement.c2_2.g(
                aw.d_2.k(
                    muteUpdates,
                    { error: Throwable ->
                        if (error !is IgnoreException) {
                            androidx.camera.core.impl.l1_2.e(g50.a_2.a, error, error)
                        }
                    },
                    { isMute: Boolean ->
                        controllerBinding.buttonMute.setImageResource(
                            if (isMute) R.drawable.ic_sound_off else R.drawable.ic_sound_on
                        )
                    },
                    2,
                ),
                compositeDisposable,
            )
            // The click only toggles the shared state; the icon then changes through the
            // subscription above.
            controllerBinding.buttonMute.setOnClickListener { lifecycleCallback.toggleMute() }
        }

        override fun bind(
            data: PendingMessage,
            updateToolbar: (Boolean) -> Unit,
            adapterCallback: AdapterFinishCallback?,
        ) {
            val message = data.attachment as? PreviewItem.Video ?: return
            val videoMetadata = message.videoMetadata ?: return

            val processedVideo =
                videoMetadata.copy(
                    url = AssetUrlResolver.resolveAssetUrl(videoMetadata.url),
                    thumbUrl = AssetUrlResolver.resolveAssetUrl(videoMetadata.thumbUrl),
                )

            // Every bind starts from Idle and not loaded, so the thumbnail shows and the progress
            // bar hides until the player reports otherwise.
            isLoaded = false
            playbackState = PlaybackState.Idle
            updateThumbnailAndProgress()

            // For non-pending messages Glide is given the video URL itself. Pending messages load
            // thumbUrl and show the no-image text.
            if (data.isPending.not()) {
                videoUrl = processedVideo.url
                Glide.with(itemView.context)
                    .load(videoUrl)
                    .fitCenter()
                    .placeholder(ColorDrawable(androidx.core.content.ContextCompat.getColor(itemView.context, R.color.DeepBlack)))
                    .into(binding.imageVideoThumbnail)
            } else {
                videoUrl = null
                Glide.with(itemView.context)
                    .load(processedVideo.thumbUrl)
                    .placeholder(ColorDrawable(androidx.core.content.ContextCompat.getColor(itemView.context, R.color.DeepBlack)))
                    .into(binding.imageVideoThumbnail)
                val errorMessage = itemView.context.getString(R.string.String_ServerNoImage)
                binding.errorText.text = errorMessage
            }

            binding.captionText.text = processedVideo.caption
            binding.groupVisibleInfo.setVisibleOrInvisible(infoVisible)
            // Unlike an image page, a video page reports completion at once, without waiting for
            // any download.
            adapterCallback?.onFinish()
        }

        override fun onRecycle() {
            binding.groupVisibleInfo.setVisibleOrInvisible(infoVisible)
        }

        override fun onAttach() {}

        /**
         * Idle clears isLoaded. End forces infoVisible back to true and shows the toolbar. Play
         * and Buffering only record the state. The thumbnail and progress bar are refreshed
         * afterwards in every case.
         */
        fun setVideoState(videoState: PlaybackState) {
            g50.a_2.a.a("change video state to $videoState")
            playbackState = videoState
            when (playbackState) {
                PlaybackState.Idle -> {
                    isLoaded = false
                    playbackState = PlaybackState.Idle
                }

                PlaybackState.Play -> {}
                PlaybackState.Buffering -> {}
                PlaybackState.End -> {
                    this@PreviewMediaAdapter.infoVisible = true
                    updateToolbar(true)
                    binding.groupVisibleInfo.setVisibleOrInvisible(infoVisible)
                }
            }
            updateThumbnailAndProgress()
        }

        fun updateThumbnailAndProgress() {
            // Example: in Play with isLoaded false the thumbnail stays visible; after
            // onRenderedFirstFrame sets isLoaded, Play hides it. The progress bar shows only in
            // Buffering.
            binding.imageVideoThumbnail.setVisibleOrInvisible(playbackState == PlaybackState.Idle || !isLoaded)
            binding.progressBar.setVisibleOrInvisible(playbackState == PlaybackState.Buffering)
        }

        /** The adapter whose info flag this page shows. */
        val fragment: PreviewMediaAdapter get() = this@PreviewMediaAdapter
    }

    /**
     * Base for both page types; onRecycle and onAttach do nothing unless a subclass overrides
     * them.
     */
    abstract class PreviewViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            data: PendingMessage,
            updateToolbar: (Boolean) -> Unit,
            adapterCallback: AdapterFinishCallback?,
        )

        open fun onRecycle() {}

        open fun onAttach() {}
    }

    /** [infoVisible] under the name the player controls' listener sets it by. */
    @set:JvmName("setIsInfoVisible")
    var isInfoVisible: Boolean
        get() = infoVisible
        set(value) { infoVisible = value }
}
