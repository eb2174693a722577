/*
 * Shows a paged list of image and video message previews, choosing a photo or video holder from
 * each item's runtime type and using the layout resource id as the view type. Both holders get
 * their dependencies from the adapter's Koin scope and pass their subscriptions to c2_2.g together
 * with the adapter-wide disposables bag, so that bag lives as long as the adapter. The photo
 * holder downloads the full image through FileTransferUseCase and writes the outcome into the
 * preview's fetchState. The video holder only loads a still image and changes its look when
 * setVideoState is called from outside. Every bind and attach reads the shared showCaption flag.
 */
package id.co.velrotro.app.page.preview.v2

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.impl.l1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.gms.internal.measurement.c2_2
import app.action.inflateView
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrInvisible
import app.action.show
import app.binding.ImageViewerBinding
import app.binding.PlayerControlBinding
import app.binding.VideoThumbnailBinding
import app.chat.holder.ClickRouter
import app.chat2.FileTransferUseCase
import app.feed.ui.PlaybackState
import app.image.ImageRequestOptions
import app.image.cacheStrategy
import app.image.cache.CacheStrategy
import app.koin2.KoinOwner
import app.koin2.ScopedKoinOwner
import app.koin2.get
import app.koin2.getScope
import app.koin2.registry
import app.lifestyle.explore.ClickListener
import app.listeners.ActionClickListener
import app.log.Logger2
import androidx.core.content.ContextCompat as ResourceUtils
import app.rx.UiSchedulers
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import io.reactivex.disposables.Disposable
import io.reactivex.BackpressureStrategy as BackpressureMode
import app.rx.kotlin.subscribeBy
import androidx.viewbinding.ViewBindings as ViewLookup
import asset.AssetUrlResolver
import id.co.velrotro.app.R
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.domain.model.exception.IgnoreException
import androidx.paging.PagingDataAdapter as PagingAdapter
import id.co.velrotro.app.page.preview.v2.MessagePreview.ImagePreview
import id.co.velrotro.app.page.preview.v2.MessagePreview.VideoPreview

class PreviewMediaAdapter :
	PagingAdapter<MessagePreview, PreviewMediaAdapter.MediaViewHolder>(object : DiffUtil.ItemCallback<MessagePreview>() {
		/**
		 * Full equality decides whether an item that areItemsTheSame matched needs to be rebound.
		 */
		override fun areContentsTheSame(oldItem: MessagePreview, newItem: MessagePreview): Boolean {
			return oldItem == newItem;
		}

		/**
		 * Identity rests only on describe(), so two previews with equal descriptions count as the
		 * same item even when other fields differ.
		 */
		override fun areItemsTheSame(oldItem: MessagePreview, newItem: MessagePreview): Boolean {
			return oldItem.describe() == newItem.describe();
		}

	}), KoinOwner {

	companion object {
		/**
		 * Layout ids double as view types, so onCreateViewHolder can inflate straight from the
		 * viewType it receives.
		 */
		const val PHOTO_VIEW_TYPE = R.layout.item_preview_image_message_photo
		const val VIDEO_VIEW_TYPE = R.layout.item_preview_video_message_v2
	}

	// Resolved once, on first use, from the adapter's own scope if it is a ScopedKoinOwner and
	// otherwise from the root scope. Only photo downloads use it.
	private val serviceLazy: FileTransferUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		val owner: KoinOwner = this
		val scope = if (owner is ScopedKoinOwner) owner.getScope() else owner.getKoin().registry.rootScope
		scope.get(null, FileTransferUseCase::class, null)
	}

	// Holds the video holders' inBackground subscriptions and the photo downloads, and nothing in
	// this class clears it.
	val disposables = DisposableBag()

	val pendingDisposables = DisposableBag()

	// Adapter-wide rather than per holder, so a video reaching End turns captions on for every
	// holder bound or attached after that.
	var showCaption = true

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
		return when (viewType) {
			PHOTO_VIEW_TYPE -> {
				PhotoViewHolder(parent.inflateView(viewType))
			}

			VIDEO_VIEW_TYPE -> {
				VideoViewHolder(parent.inflateView(viewType))
			}

			else -> throw Exception("viewType mistake")
		}
	}

	// Attach and detach are forwarded so a recycled view that comes back on screen can apply the
	// current caption flag again.
	override fun onViewAttachedToWindow(holder: MediaViewHolder) {
		holder.onAttached()
	}

	override fun onViewDetachedFromWindow(holder: MediaViewHolder) {
		holder.onDetached()
	}

	override fun getItemViewType(position: Int): Int {
		val item = getItem(position)
		return when (item) {
			null -> 0

			is ImagePreview -> {
				PHOTO_VIEW_TYPE
			}

			is VideoPreview -> {
				VIDEO_VIEW_TYPE
			}
		}
	}

	// Null placeholder items are not bound, so the holder keeps whatever it showed for its
	// previous item.
	override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
		val item = getItem(position)
		if (item != null) {
			holder.bind(item)
		}
	}

	abstract class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		abstract fun bind(preview: MessagePreview)

		open fun onAttached() {

		}

		open fun onDetached() {

		}
	}

	// Shared error callback that drops IgnoreException and passes any other throwable to l1_2.e
	// with Logger2.forest.
	private object ErrorLogHandler : (Throwable) -> Unit {
		override fun invoke(p1: Throwable) {
			if (p1 !is IgnoreException) {
				l1_2.e(Logger2.forest, p1, p1)
			}
		}
	}

	// Shows a video's still image and caption, and leaves playback to code that reports its
	// progress through setVideoState.
	inner class VideoViewHolder(view: View) :
		MediaViewHolder(view) {

		/**
		 * Created lazily, but the init block reads it at once to bind the controller, so it is in
		 * fact built when the holder is constructed.
		 */
		val binding by lazy {
			VideoThumbnailBinding.bind(view)
		}

		val lifecycleCallback: AppLifecycleCallback
		private val layoutBinding: PlayerControlBinding
		var videoUrl: String? = null
		var videoLoaded = false
		private var videoState = PlaybackState.Idle

		/**
		 * Each holder construction adds one more subscription to inBackground. A true value shows
		 * the sound-off icon and false shows sound-on, and LATEST backpressure keeps only the
		 * newest value if the main thread falls behind.
		 */
		init {
			val owner: KoinOwner = this@PreviewMediaAdapter
			val scope =
				if (owner is ScopedKoinOwner) owner.getScope() else owner.getKoin().registry.rootScope
			lifecycleCallback = scope.get(null, AppLifecycleCallback::class, null)
			layoutBinding =
				PlayerControlBinding.bind(binding.root.findViewById<View>(R.id.layoutController))

			c2_2.g(
				lifecycleCallback.inBackground
					.toFlowable(BackpressureMode.LATEST)
					.observeOn(UiSchedulers.main())
					.subscribeBy(
						ErrorLogHandler,
						{ isMute: Boolean ->
							layoutBinding.muteIcon.setImageResource(
								if (isMute) R.drawable.ic_sound_off
								else R.drawable.ic_sound_on
							)
						},
					),
				disposables,
			)
			val h1 = ActionClickListener(0x14, this);
			layoutBinding.muteIcon.setOnClickListener(h1);
		}

		override fun bind(preview: MessagePreview) {
			// Unchecked cast. getItemViewType sends only VideoPreview items to this layout, so any
			// other type would throw ClassCastException.
			preview as VideoPreview;
			binding.container.setOnClickListener(
				ClickRouter(
					3,
					this@PreviewMediaAdapter,
					preview,
					this
				)
			);
			val attachment = preview.video
			// Both URLs are resolved on a copy, which leaves the preview's own attachment
			// unchanged.
			val videoMetadata = attachment.copy(
				url = AssetUrlResolver.resolveAssetUrl(attachment.url),
				thumbUrl = AssetUrlResolver.resolveAssetUrl(attachment.thumbUrl),
			)

			// A video that has not expired loads its video URL into the still image view. An
			// expired one loads thumbUrl instead, sets videoUrl to null and shows the no-image
			// text.
			if (!preview.message.isExpired()) {
				videoUrl = videoMetadata.url
				// Clears error text left on this recycled holder by an earlier expired item.
				binding.errorText.text = ""
				Glide.with(itemView.context).load(videoUrl).fitCenter()
					.placeholder(
						ColorDrawable(
							ResourceUtils.getColor(
								itemView.context,
								R.color.DeepBlack,
							)
						)
					)
					.into(binding.imageVideoThumbnail)
			} else {
				videoUrl = null
				Glide.with(itemView.context).load(videoMetadata.thumbUrl)
					.placeholder(
						ColorDrawable(
							ResourceUtils.getColor(
								itemView.context,
								R.color.DeepBlack,
							)
						)
					)
					.into(binding.imageVideoThumbnail)
				binding.errorText.text =
					itemView.context.getString(R.string.String_ServerNoImage)
			}
			binding.captionText.text = videoMetadata.caption

			binding.groupVisibleInfo.setVisibleOrInvisible(showCaption)
		}

		override fun onAttached() {
			binding.groupVisibleInfo.setVisibleOrInvisible(showCaption)
		}

		override fun onDetached() {
		}

		/**
		 * The still image stays visible until playback is past Idle and the video is loaded. For
		 * example, Buffering with videoLoaded false still shows it, with the progress bar on top.
		 */
		fun updateVisibility() {
			binding.imageVideoThumbnail.setVisibleOrInvisible(videoState == PlaybackState.Idle || !videoLoaded)

			binding.progressBar.setVisibleOrInvisible(videoState == PlaybackState.Buffering)
		}

		/**
		 * Idle resets videoLoaded. End turns the adapter-wide caption flag back on and shows the
		 * player controller. Every state then passes through updateVisibility.
		 */
		fun setVideoState(state: PlaybackState) {
			Logger2.forest.verbose("change video state to " + state)
			videoState = state

			when (state) {
				PlaybackState.Idle -> {
					videoLoaded = false
					videoState = PlaybackState.Idle
				}

				PlaybackState.End -> {
					showCaption = true
					binding.groupVisibleInfo.setVisibleOrInvisible(showCaption)
					binding.playerView.showController()
				}

				PlaybackState.Buffering -> {
				}

				else -> {

				}
			}
			updateVisibility()

		}
	}

	inner class PhotoViewHolder(
		view: View
	) : MediaViewHolder(view) {

		/**
		 * Kept so the next bind can remove it from the disposables bag. Removing it from a
		 * CompositeDisposable also disposes it, so a recycled holder does not get the previous
		 * item's file.
		 */
		private var downloadDisposable: Disposable? = null

		/**
		 * id always holds the view being looked up, so the exception names the first missing
		 * child. The root view must be a ConstraintLayout.
		 */
		val binding: ImageViewerBinding by lazy {
			// Resolves every child view, reporting the first one missing from the layout.
			var id = R.id.imagePreviewPhoto
			val imagePreviewPhoto =
				ViewLookup.findChildViewById<SubsamplingScaleImageView>(view, R.id.imagePreviewPhoto)
			if (imagePreviewPhoto != null) {
				id = R.id.imageThumbnail
				val imageThumbnail =
					ViewLookup.findChildViewById<AppCompatImageView>(view, R.id.imageThumbnail)
				if (imageThumbnail != null) {
					id = R.id.progressBar
					val progressBar = ViewLookup.findChildViewById<ProgressBar>(view, R.id.progressBar)
					if (progressBar != null) {
						id = R.id.textCaption
						val textCaption = ViewLookup.findChildViewById<TextView>(view, R.id.textCaption)
						if (textCaption != null) {
							id = R.id.textError
							val textError =
								ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.textError)
							if (textError != null) {
								return@lazy ImageViewerBinding(
									view as ConstraintLayout,
									imagePreviewPhoto,
									imageThumbnail,
									progressBar,
									textCaption,
									textError,
								)
							}
						}
					}
				}
			}
			val resourceName = view.resources.getResourceName(id)
			throw NullPointerException("Missing required view with ID: " + resourceName)
		}

		override fun bind(preview: MessagePreview) {
			// Unchecked cast. Only ImagePreview items are sent to this layout.
			preview as ImagePreview
			downloadDisposable?.let { disposables.remove(it) }
			downloadDisposable = null
			// Visibility is reset before any async result arrives, because a recycled holder may
			// still show the previous item's image or error.
			binding.imagePreviewPhoto.setHiddenOrInvisible(true)
			binding.imageThumbnail.show()
			binding.textError.setHiddenOrInvisible(false)
			binding.progressBar.show()

			val imageAttachment = preview.image
			val imageMetadata = imageAttachment.copy(
				url = AssetUrlResolver.resolveAssetUrl(imageAttachment.url),
				thumbUrl = AssetUrlResolver.resolveAssetUrl(imageAttachment.thumbUrl),
			)

			// The thumbnail, cached with the THUMBNAIL strategy, stays visible under the progress
			// bar while the full file downloads.
			Glide.with(itemView.context)
				.load(imageMetadata.thumbUrl)
				.apply(ImageRequestOptions().cacheStrategy(CacheStrategy.THUMBNAIL))
				.into(binding.imageThumbnail)
			binding.imagePreviewPhoto.setOnClickListener(
				ClickListener(
					3,
					this@PreviewMediaAdapter,
					preview,
					this
				)
			)

			binding.progressBar.show()
			if (!preview.message.isExpired()) {
				// The download is disposed on the next bind of this holder or with the adapter-wide bag.
				// fetchState reports the outcome: false on failure, true on success.
				c2_2.g(
					serviceLazy
						.downloadFile(imageMetadata.url, true)
						.observeOn(UiSchedulers.main())
						.subscribeBy({
							// On failure the error background replaces the image, and the
							// no-internet text tells this case apart from the expired-message
							// text.
							if (it !is IgnoreException) {
								l1_2.e(Logger2.forest, it, it)
							}
							this.showError()
							binding.textError.setText(
								itemView.context.getString(R.string.String_ThumbnailNoInternet),
							)
							preview.fetchState.value = false
						}, {
							// On success the downloaded File is loaded by uri into the subsampling
							// view, and the thumbnail and progress bar are hidden.
							binding.imagePreviewPhoto.setImage(ImageSource.uri(Uri.fromFile(it)))
							binding.imagePreviewPhoto.show()
							binding.imageThumbnail.setHiddenOrInvisible(true)
							binding.textError.setHiddenOrInvisible(false)
							binding.progressBar.setHiddenOrInvisible(false)
							preview.fetchState.value = true
						}).also { downloadDisposable = it },
					disposables,
				)
			} else {
				// An expired message starts no download and reports false at once.
				showError()
				binding.textError.setText(
					itemView.context.getString(R.string.Toast_ServerNoImage),
				)
				preview.fetchState.value = false
			}

			binding.textCaption.setText(imageMetadata.caption)
			binding.textCaption.setVisibleOrInvisible(showCaption)
		}

		override fun onAttached() {
			binding.textCaption.setVisibleOrInvisible(showCaption)
		}

		/**
		 * Puts the error background in the photo view and shows it together with the thumbnail and
		 * error text. Only the progress bar is hidden.
		 */
		fun showError() {
			binding.imagePreviewPhoto
				.setImage(ImageSource.resource(R.drawable.shape_preview_error_background))
			binding.imagePreviewPhoto.show()
			binding.imageThumbnail.show()
			binding.textError.show()
			binding.progressBar.setHiddenOrInvisible(false)
		}
	}

	/** Whether the previews show their info (caption, time); a tap on a video toggles it for all. */
	var isInfoVisible = true
}
