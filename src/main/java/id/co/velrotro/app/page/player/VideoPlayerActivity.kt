/*
 * Plays a single URI with ExoPlayer on a full-screen screen, taking the URI and start position
 * from a VideoPlaybackInfo intent extra. The player exists only between onResume and onPause:
 * onResume builds it from the saved position and play-when-ready flag, and onPause stores both
 * back and releases it. onCreate sets up the toolbar, edge-to-edge window insets and a mute toggle
 * that flows through AppLifecycleCallback.inForeground. On back, the current position is handed to
 * the caller as the activity result.
 */
package id.co.velrotro.app.page.player

import app.action.addToActivityComposite
import app.action.throttleClicksInActivityDefault
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.base.BaseActivity
import app.base.BaseViewModel
import c30.n_2
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import app.binding.PlayerControlBinding
import app.binding.VideoPlayerBinding
import id.co.velrotro.app.R
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.app.lib.AudioVolumeContentObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.player.setMuted
import videocache.VideoCacheFactory
import app.video.player.ControlVisibilityListener
import app.video.player.IgnoredErrorLogger
import app.video.player.PelnoDexViewModel
import app.video.player.MuteToggleListener
import app.video.player.PlaybackVisibilityNotifier
import app.video.player.VideoPlaybackInfo
import controls.PlayerControls as g1_2
import androidx.core.view.WindowCompat
import io.reactivex.BackpressureStrategy

class VideoPlayerActivity : BaseActivity() {

    companion object Launcher {

        /**
         * Packs the arguments into one VideoPlaybackInfo extra; a null position becomes 0L, so
         * playback starts from the beginning.
         */
        fun createIntent(
            context: Context,
            uri: String,
            playbackPosition: Long?,
            isShowSocial: Boolean
        ): Intent {
            return Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra(
                    "key_video_playback_info",
                    VideoPlaybackInfo(
                        playbackPosition ?: 0L,
                        uri,
                        isShowSocial
                    )
                )
            }
        }

        fun start(
            context: Context,
            uri: String
        ) {
            // Uses no saved position and passes true as isShowSocial.
            context.startActivity(createIntent(context, uri, null, true))
        }
    }

    private val viewModel: PelnoDexViewModel by viewModel()
    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: BaseViewModel get() = viewModel
    override fun getThemeMode(): Int = -1

    /**
     * Nullable and read lazily; onCreate, onBackPressed and onResume dereference it with !!, so
     * launching without the extra throws.
     */
    private val playbackInfo: VideoPlaybackInfo? by lazy {
        intent.getParcelableExtra<VideoPlaybackInfo>("key_video_playback_info")
    }

    /**
     * Builds the binding by hand: it inflates the layout without a parent and throws a
     * NullPointerException naming the resource when the video_view lookup returns null.
     */
    val binding: VideoPlayerBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_video_player, null, false)
        val playerView = n_2.j(view, R.id.video_view) as PlayerView?
        if (playerView == null) {
            val resourceName = view.resources.getResourceName(R.id.video_view)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        VideoPlayerBinding(view as FrameLayout, playerView)
    }
    /**
     * Looks up layoutController in the installed content view, so the first access must come after
     * setContentView in onCreate.
     */
    val viewController by lazy { PlayerControlBinding.bind(findViewById<View>(R.id.layoutController)) }

    private val lifecycleCallback3: AppLifecycleCallback by inject()
    val appLifecycleCallback: AppLifecycleCallback get() = lifecycleCallback3
    private val mediaSourceFactory: VideoCacheFactory by inject()

    /**
     * Non-null only between onResume and onPause; PlayerEventListener reaches the player through
     * this property.
     */
    var player: ExoPlayer? = null
    /**
     * These values outlive each player, so the next onResume continues at the same position and in
     * the same play or pause state.
     */
    private var playbackPosition = 0L
    private var playWhenReady = true
    /**
     * Set in onCreate and onConfigurationChanged, and read by the inset listener below.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * A single shared instance, so onPause removes exactly the listener that onResume added.
     */
    private val playerListener by lazy { PlayerEventListener(this) }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The new value takes effect the next time the inset listener runs.
        orientation = newConfig.orientation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.LifeStyleTheme_Media)
        setContentView(binding.root)
        playbackPosition = playbackInfo!!.playbackPosition
        orientation = resources.configuration.orientation

        // The tap pushes the negation of isInForeground into the inForeground stream. The
        // subscription below hands each value to MuteToggleListener, and onResume applies the same
        // flag through setMuted.
        viewController.imageMute.throttleClicksInActivityDefault(this) {
            lifecycleCallback3.inForeground.onNext(
                !lifecycleCallback3.isInForeground()
            )
        }

        with(viewController.toolbar) {
            title = ""
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                show()
            }
        }

        val window = window
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Content draws behind the system bars, which is why the inset listener pads the
            // toolbar itself.
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        val insetsController = g1_2(
            window,
            window.decorView
        )
        insetsController.overlay.apply {
            hideView()
            swipeToShow()
        }

        binding.playerView.setControllerVisibilityListener(
            ControlVisibilityListener(insetsController)
        )

        // In portrait with a 24 px status bar, the toolbar gets 24 px of top padding; in landscape
        // it gets 0. Returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // keep the controls below the status bar in portrait
            viewController.toolbar.updatePadding(
                top = if (orientation == Configuration.ORIENTATION_PORTRAIT) topInset else 0
            )
            WindowInsetsCompat.CONSUMED
        }

        // LATEST keeps only the newest unprocessed value, so rapid toggles collapse to the final
        // state. The subscription is added to the activity's composite.
        val muteUpdates = lifecycleCallback3
            .inForeground
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(fv.a_2.a())
        // mask 2 leaves the completion handler at its default
        aw.d_2.k(muteUpdates, IgnoredErrorLogger, MuteToggleListener(this), 2)
            .addToActivityComposite(this)

        AudioVolumeContentObserver(
            this,
            PlaybackVisibilityNotifier(this)
        ).let(lifecycle::addObserver)
    }

    override fun onBackPressed() {
        // With a player, the result is RESULT_OK and the activity finishes itself; without one,
        // the default back handling runs.
        player?.run {
            val intent = Intent().apply {
                // Position data is returned only while playing; a paused player returns an intent
                // with no extra. The third argument carries getPlayWhenReady in the slot that
                // createIntent fills with isShowSocial.
                if (isPlaying) {
                    putExtra(
                        "key_video_playback_info",
                        VideoPlaybackInfo(
                            currentPosition,
                            playbackInfo!!.url,
                            getPlayWhenReady()
                        )
                    )
                }
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        } ?: super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The player is rebuilt only after onPause has released the previous one, so repeated
        // resumes don't create a second player.
        if (player == null) {
            player = com.google.android.exoplayer2.ExoPlayer
                .Builder(this)
                .setMediaSourceFactory(mediaSourceFactory.createDataSourceFactory(this))
                .build()
                .apply {
                    binding.playerView.player = this
                    addListener(playerListener)
                    setMediaItem(MediaItem.fromUri(playbackInfo!!.url))
                    setPlayWhenReady(this@VideoPlayerActivity.playWhenReady)
                    // 2 repeats all, 0 turns repeating off
                    setRepeatMode(if (viewModel.repeatSetting.isEnabled()) 2 else 0)
                    setMuted(lifecycleCallback3.isInForeground())
                    // Seeks item 0 to the saved position before prepare; on the first resume, that
                    // is the position from the intent.
                    seekTo(0, playbackPosition)
                    prepare()
                }
        }
    }

    override fun onPause() {
        super.onPause()
        player?.run {
            playbackPosition = currentPosition
            this@VideoPlayerActivity.playWhenReady = getPlayWhenReady()
            // The listener is detached before release, and player is cleared afterwards so the
            // next onResume builds a fresh one.
            removeListener(playerListener)
            release()
        }
        player = null
    }
}
