/*
 * Pages through a chat's photos and videos one snapped page at a time, in a horizontal list backed
 * by a view model keyed on the channel id from the launching intent. The view model's images,
 * title and file streams reach the screen through handler objects that are observed for the
 * activity's lifecycle. Each time a scroll settles, onPageSnapped records the snapped video holder
 * and then bindCurrentPlayer moves the single player onto it. currentHolder and player are shared
 * between these steps. The player exists only between onResume and onPause, so those two callbacks
 * build and release it around the same binding path.
 */
package id.co.velrotro.app.page.preview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.binding.ActivityPreviewImageMessagePhotoBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.app.lib.AudioVolumeContentObserver
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import preview.PendingMessage
import preview.PlaybackStateNotifier
import preview.SaveFileHandler
import preview.SetTextLambda
import preview.ToolbarVisibilityLambda
import previewviewmodel.PreviewViewModel
import sd.ListUtils
import videocache.VideoCacheFactory

/**
 * The photos and videos of one chat, one page each in a horizontal list, opened at the message
 * that was tapped. One player serves the video page that is snapped into view.
 */
class PreviewImageMessagePhotoActivity : BaseActivity() {

    override fun getThemeMode(): Int = -1

    val binding by lazy { ActivityPreviewImageMessagePhotoBinding.inflate(layoutInflater) }

    /**
     * These extras are read on first access; a missing extra gives 0 for the ints and an empty
     * string for the id, because of orEmpty.
     */
    val channelId: Lazy<Int> = lazy { intent.getIntExtra(KEY_CHANNEL_ID, 0) }
    val position: Lazy<Int> = lazy { intent.getIntExtra(KEY_POSITION, 0) }
    val clientMessageId: Lazy<String> = lazy { intent.getStringExtra(KEY_CLIENT_MESSAGE_ID).orEmpty() }

    /**
     * The view model is built with the channel id as its parameter, so channelId is first read
     * here when the view model is first used.
     */
    private val viewModel: PreviewViewModel by viewModel { parametersOf(channelId.value) }

    public override fun getMainViewModel() = mainViewModel

    /**
     * The JvmName gives this getter its own JVM name, so it does not clash with the
     * getMainViewModel override above; both return the same view model.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: PreviewViewModel get() = viewModel

    val lifecycleCallbackLazy: Lazy<AppLifecycleCallback> = inject()
    private val playerFactory: VideoCacheFactory by inject()

    val adapter by lazy { PreviewMediaAdapter(disposables) }
    var adapterCallback: PreviewMediaAdapter.AdapterFinishCallback? = null

    /**
     * A PagerSnapHelper settles the list on exactly one page. It must use the same layoutManager
     * that selectedItem and onPageSnapped pass to findSnapView.
     */
    private val snapHelper = PagerSnapHelper()
    private val layoutManager by lazy { LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) }

    /**
     * The player is null from onPause until the next onResume. currentHolder is the snapped page's
     * video holder, or null when that page is an image.
     */
    var player: ExoPlayer? = null
    var currentHolder: PreviewMediaAdapter.VideoPreviewViewHolder? = null
    var imageFile: File? = null
    private val playerListener by lazy { PreviewPlayerListener(this) }

    /** The page snapped into view, or null while the list is empty or between pages. */
    val selectedItem: PendingMessage?
        get() {
            val view = snapHelper.findSnapView(layoutManager) ?: return null
            // getOrNull turns a view position outside the adapter's photos list into null instead
            // of an exception.
            return adapter.photos.getOrNull(layoutManager.getPosition(view))
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerViewPhoto.layoutManager = layoutManager
        binding.recyclerViewPhoto.adapter = adapter
        snapHelper.attachToRecyclerView(binding.recyclerViewPhoto)
        binding.recyclerViewPhoto.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The player is rebound only when scrolling stops, not mid-swipe. onPageSnapped
                // must run first so that bindCurrentPlayer sees the new page's holder.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onPageSnapped()
                    bindCurrentPlayer()
                }
            }
        })
        adapter.updateToolbar = ToolbarVisibilityLambda(this)
        binding.imageBack.setOnClickListener { finish() }

        // Each observer is tied to this activity's lifecycle, so updates stop after it is
        // destroyed.
        val onImages = MessageListUpdateHandler(this)
        mainViewModel.images.observe(this) { onImages(it) }
        val onTitle = SetTextLambda(this)
        mainViewModel.title.observe(this) { onTitle(it) }
        val onFile = SaveFileHandler(this)
        mainViewModel.file.observe(this) { onFile(it) }
        // The device volume decides whether videos start muted.
        lifecycle.addObserver(AudioVolumeContentObserver(this, PlaybackStateNotifier(this)))
    }

    /** The snapped page's video holder becomes current; any other page leaves none. */
    fun onPageSnapped() {
        // If no page is snapped, the method returns early and currentHolder keeps its old value.
        val view = snapHelper.findSnapView(layoutManager) ?: return
        val holder = binding.recyclerViewPhoto.getChildViewHolder(view)
        // Leaving a video page idles its holder and detaches the player from its view. Example: a
        // swipe from a video to an image idles the video holder, and the cast below sets
        // currentHolder to null.
        if (holder != currentHolder) {
            currentHolder?.setVideoState(app.feed.ui.PlaybackState.Idle)
            currentHolder?.binding?.playerView?.player = null
        }
        currentHolder = holder as? PreviewMediaAdapter.VideoPreviewViewHolder
    }

    /** Moves the player onto the current video page and starts it; an image page stops it. */
    fun bindCurrentPlayer() {
        val holder = currentHolder
        val url = holder?.videoUrl
        val exo = player
        // With no video page, no url or no player (for instance while paused), any playback that
        // still exists is stopped and nothing is bound.
        if (holder == null || url == null || exo == null) {
            player?.stop()
            return
        }
        // If the player is already on this page, the method returns, so a scroll that settles back
        // on the same video does not restart it.
        if (holder.binding.playerView.player === exo) return
        holder.binding.playerView.player = exo
        exo.setMediaItem(MediaItem.fromUri(url))
        // Playback starts muted while the app is in the background, as reported by the lifecycle
        // callback.
        ListUtils.setMuted(exo, lifecycleCallbackLazy.value.isInBackground())
        // playWhenReady is set before prepare, so the video starts as soon as it has buffered.
        exo.playWhenReady = true
        exo.prepare()
    }

    override fun onResume() {
        super.onResume()
        // A player is built only when none exists, which is on the first resume or after onPause
        // has released the last one.
        if (player == null) {
            player = ExoPlayer.Builder(this)
                .setMediaSourceFactory(playerFactory.createDataSourceFactory(this))
                .build()
                .apply { addListener(playerListener) }
            // This detaches the view from any earlier player, so bindCurrentPlayer attaches the
            // new player and loads the url from the start.
            currentHolder?.binding?.playerView?.player = null
            bindCurrentPlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is released on every pause. The next resume builds a fresh one and plays the
        // current video again from its beginning.
        player?.run {
            removeListener(playerListener)
            release()
        }
        player = null
        currentHolder?.binding?.playerView?.player = null
    }

    companion object {
        const val KEY_CHANNEL_ID = "key_channel_id"
        const val KEY_POSITION = "key_position"
        const val KEY_CLIENT_MESSAGE_ID = "key_client_message_id"

        /** The url of the page's photo or video; empty when the page has none. */
        @JvmStatic
        fun getMediaPath(item: PreviewItem?): String = when (item) {
            is PreviewItem.Image -> item.imageMetadata.url
            is PreviewItem.Video -> item.videoMetadata.url
            // A null item gives an empty string.
            null -> ""
        }
    }

    object Launcher {
        /** Opens the chat's media at the message [clientMessageId], moved [pos] pages on. */
        @JvmStatic
        fun start(channelId: Int, pos: Int, activity: Activity, clientMessageId: String) {
            // These extras use the same keys that the lazy channelId, position and clientMessageId
            // fields read back.
            val intent = Intent(activity, PreviewImageMessagePhotoActivity::class.java)
                .putExtra(KEY_CHANNEL_ID, channelId)
                .putExtra(KEY_POSITION, pos)
                .putExtra(KEY_CLIENT_MESSAGE_ID, clientMessageId)
            activity.startActivity(intent)
        }
    }

    /** The video page whose info group follows the player controls; null on an image page. */
    val infoVisibilityHandler: PreviewMediaAdapter.VideoPreviewViewHolder? get() = currentHolder
}
