/*
 * Shows message images and videos in a horizontal list that snaps one page at a time, backed by
 * paged data from the view model. Each adapter load-state change runs observeCurrentItem. It reads
 * the visible item, sets the share and download menu items, loads the sender title and, for
 * videos, calls updateCurrentPlayer to attach the one shared ExoPlayer to the snapped holder. The
 * player exists only between onResume and onPause. onPause saves the position and a paused flag
 * for the next attach. Downloads need storage permission, and a granted request runs downloadMedia
 * again.
 */
package id.co.velrotro.app.page.preview.v2

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import asset.AssetUrlResolver
import app.base.BaseActivity
import c30.n_2
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.material.appbar.MaterialToolbar
import databinding.ActivityPreviewMediaMessageBinding
import app.selection.AlertDialog2
import download.DownloadRequest
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.setVisibleOrInvisible
import id.co.velrotro.app.R
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.app.lib.AudioVolumeContentObserver
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.ActivityLauncher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.feed.ui.PlaybackState
import app.player.setMuted
import app.preview.media.AlertConfigurator
import app.preview.media.ControlVisibilityListener
import app.preview.media.FileReadyHandler
import app.preview.media.IgnoreErrorLogger
import app.preview.media.LifecycleVisibilityHandler
import app.preview.media.PreviewMediaMessageViewModel
import previewmedia.SaveErrorHandler
import app.preview.media.SaveResultToast
import app.preview.media.ScrollIdleListener
import app.preview.media.TitleUpdater
import app.preview.media.VolumeMuteHandler
import videocache.VideoCacheFactory
import io.reactivex.BackpressureStrategy

class PreviewMediaMessageActivity : BaseActivity() {

    /**
     * Besides returning the mode, this paints the status bar black each time the base class asks
     * for the theme mode.
     */
    override fun getThemeMode(): Int {
        window.statusBarColor = Color.BLACK
        return 22001
    }

    /**
     * Inflates without a parent and checks the four required children in order. missingId moves
     * forward before each lookup, so a missing toolbar throws with the toolbar's resource name.
     * Reading this property in onCreate is what triggers the inflation.
     */
    val binding: ActivityPreviewMediaMessageBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_preview_media_message, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.progress
        if (n_2.j<ProgressBar>(view, R.id.progress) != null) {
            missingId = R.id.recyclerView
            val recyclerView = n_2.j<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                missingId = R.id.toolbar
                val toolbar = n_2.j<MaterialToolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.viewLoading
                    val viewLoading = n_2.j<ConstraintLayout>(view, R.id.viewLoading)
                    if (viewLoading != null) {
                        return@lazy ActivityPreviewMediaMessageBinding(
                            view as ConstraintLayout,
                            recyclerView,
                            toolbar,
                            viewLoading
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Fragments and the base class reach this same instance through getMainViewModel and
     * mainViewModel.
     */
    val viewModel by viewModel<PreviewMediaMessageViewModel>()

    public override fun getMainViewModel() = mainViewModel

    /**
     * The JvmName keeps this getter from clashing on the JVM with the getMainViewModel override
     * above, which has the same name and signature.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: PreviewMediaMessageViewModel get() = viewModel

    val adapter: PreviewMediaAdapter by inject()

    /**
     * Read from the intent once; it is null when the extra is absent. onCreate hands it to the
     * view model.
     */
    private val params: MediaParams? by lazy {
        intent.getParcelableExtra(MediaParams.PARAMS)
    }

    private val lifecycleCallback4: AppLifecycleCallback by inject()

    private val playerFactory: VideoCacheFactory by inject()

    /**
     * Both are assigned in onCreate. updateCurrentPlayer reads them only after its player check,
     * and player is first set in onResume, which runs after onCreate.
     */
    lateinit var snapHelper: PagerSnapHelper
    lateinit var layoutManager: LinearLayoutManager

    /**
     * One-shot values saved by onPause and used by the next attach in updateCurrentPlayer, which
     * then clears them. Null means autoplay from position 0.
     */
    var playWhenReady: Boolean? = null
    var playbackPosition: Long? = null
    /**
     * There is a single player for the whole list. currentHolder is the video holder it is bound
     * to, or null when none is.
     */
    var player: ExoPlayer? = null
    var currentHolder: PreviewMediaAdapter.VideoViewHolder? = null

    /**
     * Uses the first visible position, which with the snap helper is the page on screen.
     * observeCurrentItem wraps this read in runCatching, so a failing lookup is only logged there.
     */
    val currentItem: MessagePreview?
        get() {
            val manager = binding.recyclerView.layoutManager as LinearLayoutManager
            return adapter.peek(manager.findFirstVisibleItemPosition())
        }

    /**
     * Moves the shared player onto the snapped page when that page changed. The old holder is
     * stopped and unbound first; then a video holder with a URL gets the player, controls, caption
     * state and media.
     */
    fun updateCurrentPlayer() {

        if (player == null) return

        // Null when no child is laid out yet; a later load-state event calls this again.
        val snapView = snapHelper.findSnapView(layoutManager)

        if (snapView == null) {
            return
        }

        val viewHolder = binding.recyclerView.getChildViewHolder(snapView)

        // Repeated load-state events for the same page would otherwise stop and restart its
        // playback.
        if (viewHolder == currentHolder) return

        // Detach the player from the previously shown video
        currentHolder?.run {
            // Inside run, binding is the old holder's own binding, not the activity's.
            player?.stop()
            binding.playerView.setControllerVisibilityListener(null)
            binding.playerView.setPlayer(null)
            setVideoState(PlaybackState.Idle)
        }

        // Cleared before the new holder is checked, so an image page or a video without a URL
        // leaves nothing bound.
        currentHolder = null

        if (viewHolder is PreviewMediaAdapter.VideoViewHolder) {
            // Returns with currentHolder still null, so the next call for this page tries again.
            val url = viewHolder.videoUrl ?: return

            currentHolder = viewHolder

            viewHolder.binding.playerView.setPlayer(player)

            // Controls and caption follow the toolbar, so the chrome looks the same when paging
            // between videos.
            if (binding.toolbar.visibility == View.VISIBLE) {
                viewHolder.binding.playerView.showController()
            } else {
                viewHolder.binding.playerView.hideController()
            }

            adapter.showCaption = binding.toolbar.visibility == View.VISIBLE

            viewHolder.binding.groupVisibleInfo.setVisibleOrInvisible(adapter.showCaption)

            viewHolder.binding.playerView.setControllerVisibilityListener(ControlVisibilityListener(this))

            val mediaItem = MediaItem.fromUri(url)
            player!!.run {
                setMediaItem(mediaItem)
                // After onPause this is false, so a resumed video waits paused; otherwise it
                // autoplays.
                setPlayWhenReady(this@PreviewMediaMessageActivity.playWhenReady ?: true)
                setMediaItem(mediaItem)
                // Muted while the app is in the background; VolumeMuteHandler adjusts it when that
                // changes.
                setMuted(this, lifecycleCallback4.isInBackground())
                setRepeatMode(0)
                // Resumes the saved spot, for example 12000 ms stored by onPause, or starts at 0.
                seekTo(0, this@PreviewMediaMessageActivity.playbackPosition ?: 0L)
                prepare()
            }
            // Cleared so the next page starts fresh instead of reusing this page's position.
            playWhenReady = null
            playbackPosition = null
        }
    }

    companion object {
        val ZERO_VALUE = 0

        /**
         * Static entry used from the load-state collector; the activity is passed in.
         */
        @JvmStatic
        fun observeCurrentItem(activity: PreviewMediaMessageActivity) {
            // A failed read is logged and turns into null, so nothing below runs.
            runCatching { activity.currentItem }
                .onFailure {
                    g50.a_2.a.l("PreviewMediaAct")
                    g50.a_2.a.d("observeCurrentItem onFailure:$it")
                }
                .getOrNull()?.run {
                    when (this) {
                        is MessagePreview.ImagePreview -> {
                            activity.binding.toolbar.menu.findItem(R.id.share)?.isVisible = true
                            activity.binding.toolbar.menu.findItem(R.id.download)?.isVisible = true
                            // Each fetch-state emission asks the view model to load the bubble
                            // image. The resulting disposable is held in the view model's
                            // composite.
                            fetchState.onEach { state ->
                                addToViewModelComposite(
                                    activity.mainViewModel.loadBubbleImage(image, state),
                                    activity.mainViewModel
                                )
                            }.launchIn(activity.lifecycleScope)
                            activity.mainViewModel.loadContactTitle(message.senderId)
                        }
                        is MessagePreview.VideoPreview -> {
                            // Share and download are hidden for restricted videos.
                            activity.binding.toolbar.menu.findItem(R.id.share)?.isVisible = !message.isRestricted()
                            activity.binding.toolbar.menu.findItem(R.id.download)?.isVisible = !message.isRestricted()
                            activity.mainViewModel.loadContactTitle(message.senderId)
                            // Binds the player to the video that is now snapped into view.
                            activity.updateCurrentPlayer()
                        }
                    }
                }
        }
    }

    /**
     * Saves the current page's media; callers check storage permission first. Images go through
     * the media repository, with success and failure reported to the view model. Videos go through
     * the file download use case's flow, launched in viewModelScope, so it is tied to the view
     * model rather than the activity.
     */
    fun downloadMedia() {

        currentItem?.run {
            when (this) {
                is MessagePreview.ImagePreview -> {
                    val viewModel = mainViewModel
                    val url = image.url
                    val path = AssetUrlResolver.resolveAssetUrl(url)
                    val onError = SaveErrorHandler(viewModel)
                    addToViewModelComposite(
                        viewModel.mediaRepository.download(path)
                            .observeOn(fv.a_2.a())
                            .subscribe({ viewModel.onMediaSaved(it) }, { onError(it) }),
                        viewModel
                    )
                }
                is MessagePreview.VideoPreview -> {
                    val viewModel = mainViewModel
                    val url = video.url
                    val useCase = viewModel.fileDownloadUseCase
                    val path = useCase.pathResolver.resolve(url)
                    useCase.downloader.download(path, DownloadRequest.Policy.Default, null)
                        .onEach { viewModel.onVideoDownloaded(it) }
                        .catch { viewModel.onVideoDownloadFailed(it) }
                        .launchIn(viewModel.viewModelScope)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        binding.toolbar.setNavigationOnClickListener { finish() }
        // Returns true for every item, so every click counts as handled.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.download -> {
                    if (isStoragePermissionGranted(this)) {
                        downloadMedia()
                    } else {
                        // The result comes back through onRequestPermissionsResult, which calls
                        // downloadMedia on success.
                        requestStoragePermission()
                    }
                }

                // The view model builds a shareable URI from the media URL.
                R.id.share -> currentItem?.run {
                    when (this) {
                        is MessagePreview.ImagePreview -> {
                            val f = image.url
                            mainViewModel.createImageUri(f)
                        }
                        is MessagePreview.VideoPreview -> {
                            val f = video.url
                            mainViewModel.createVideoUri(f)
                        }
                    }
                }
            }
            true
        }

        // Makes the horizontal list page one item at a time. findSnapView in updateCurrentPlayer
        // relies on it.
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)

        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(ScrollIdleListener(this))

        val onVideoSaved = SaveResultToast(this)
        mainViewModel.videoSaved.observe(this) { onVideoSaved(it) }

        val onFileSaved = FileReadyHandler(this)
        mainViewModel.savedFile.observe(this) { onFileSaved(it) }

        val onTitle = TitleUpdater(this)
        mainViewModel.title.observe(this) { onTitle(it) }

        // updateCurrentPlayer reads the toolbar's visibility to decide controls and caption, so
        // this observer drives both.
        mainViewModel.controlsVisible.observe(this) { binding.toolbar setVisibleOrInvisible it }
        // Assigned before the previews flow is collected below.
        mainViewModel.params = params
        lifecycleScope.launch {
            mainViewModel.previews.collectLatest { adapter.submitData(it) }
        }

        lifecycleScope.launch {
            // Any load-state change re-reads the current item, so the first page gets its menu and
            // player once data arrives.
            adapter.loadStateFlow.collectLatest { observeCurrentItem(this@PreviewMediaMessageActivity) }
        }

        // The background flag is turned into a Flowable that keeps only the latest value. Its
        // subscription is disposed with the activity composite.
        addToActivityComposite(
            aw.d_2.k(
                lifecycleCallback4.inBackground.toFlowable(BackpressureStrategy.LATEST),
                IgnoreErrorLogger,
                VolumeMuteHandler(this),
                2
            ),
            this
        )

        // Registered as a lifecycle observer so it follows this activity's lifecycle.
        AudioVolumeContentObserver(
            this@PreviewMediaMessageActivity,
            LifecycleVisibilityHandler(this@PreviewMediaMessageActivity)
        )
            .run {
                lifecycle.addObserver(this)
            }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the subscriptions the adapter collected for its items.
        adapter.disposables.dispose()
        adapter.pendingDisposables.dispose()
    }

    /**
     * When set and still present, the file is deleted on the next onResume and the result is
     * logged.
     */
    var tempFile: File? = null

    /**
     * The same instance is added in onResume and removed in onPause.
     */
    private val playerListener: PreviewPlayerListener = PreviewPlayerListener(this)

    override fun onPause() {
        super.onPause()

        // Saves where playback stopped and marks it paused before releasing the player.
        player?.run {
            removeListener(playerListener)
            this@PreviewMediaMessageActivity.playbackPosition = currentPosition
            this@PreviewMediaMessageActivity.playWhenReady = false
            release()
        }
        player = null
        // Clearing the holder stops the equality check in updateCurrentPlayer from skipping the
        // re-attach after onResume.
        currentHolder = null
    }

    override fun onResume() {
        super.onResume()

        val file = tempFile
        if (file != null && file.exists()) {
            val isDelete = file.delete()
            g50.a_2.a.a("${file.absolutePath} : isDelete = $isDelete")
        }

        // A new player is built only when onPause released the old one. Its media sources come
        // from the cache factory, and it is attached right away.
        if (player == null) {
            player = ExoPlayer.Builder(this@PreviewMediaMessageActivity)
                .setMediaSourceFactory(playerFactory.createDataSourceFactory(this@PreviewMediaMessageActivity))
                .build()
                .apply {
                    addListener(playerListener)
                }
            updateCurrentPlayer()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this request code is handled. An empty result, as when the request is cancelled,
        // counts as denied and shows the alert.
        if (requestCode == 5998) {
            val permissionGranted =
                grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

            if (permissionGranted) {
                downloadMedia()
            } else {
                val body = getString(R.string.AlertsContent_StorageUsageAfterDenied)
                AlertDialog2(this@PreviewMediaMessageActivity, AlertConfigurator(body, this)).show()
            }
            return
        }
    }

    /**
     * Parcelable launch arguments. writeToParcel writes int, long, string, and createFromParcel
     * reads them back in that same order.
     */
    class MediaParams(val offsetMillis: Long, val position: Int, val metadataUrl: String) : Parcelable {

        companion object {
            const val PARAMS = "param"

            @JvmField
            val CREATOR = object : Parcelable.Creator<MediaParams> {

                override fun createFromParcel(parcel: Parcel): MediaParams {
                    return MediaParams(
                        position = parcel.readInt(),
                        offsetMillis = parcel.readLong(),
                        metadataUrl = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<MediaParams?> {
                    return arrayOfNulls(size)
                }
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(position)
            out.writeLong(offsetMillis)
            out.writeString(metadataUrl)
        }

    }

    class Launcher {
        companion object {

            @JvmStatic
            fun start(
                context: BaseActivity,
                params: MediaParams
            ) {
                // Stores params under PARAMS, the same key the params property reads back.
                ActivityLauncher.startActivity(
                    context,
                    PreviewMediaMessageActivity::class.java,
                    arrayOf(MediaParams.PARAMS to params)
                )
            }
        }
    }
}
