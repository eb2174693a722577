/*
 * Shares one ExoPlayer among feed post view holders, so at most one holder is attached to it at a
 * time. Implementers store the player, listener, current holder and a pending resume position, and
 * the default methods drive that state. initPlayer must run first, because playViewHolder returns
 * silently while there is no player. Focus changes choose between playViewHolder and stopPlayback,
 * PlayerEventListener feeds player state back to the current holder, and releasePlayer tears it
 * all down.
 */
package app.video

import android.content.Context
import app.action.setHiddenOrInvisible
import app.action.show
import app.feed.ui.LifestylePostViewHolder
import app.feed.ui.PlaybackState
import app.log.Logger2
import b4.ContactFilter
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.MediaItem
import id.co.velrotro.app.autoplay.VideoFocusState
import id.co.velrotro.app.base.AppLifecycleCallback
import sd.ListUtils
import videocache.VideoCacheFactory

interface VideoPlayerHost {
    val player: ExoPlayer?

    val currentViewHolder: LifestylePostViewHolder?

    val eventListener: PlayerEventListener

    val playerListener: Player.Listener?

    val cacheFactory: VideoCacheFactory

    val appLifecycleCallback: AppLifecycleCallback

    /**
     * This is the position in milliseconds to start from on the next playViewHolder call, which
     * clears it afterwards.
     */
    val resumePosition: Long?

    fun setPlayer(value: ExoPlayer?)

    fun setPlayerListener(value: Player.Listener?)

    fun setCurrentViewHolder(value: LifestylePostViewHolder?)

    fun setResumePosition(value: Long?)

    fun initPlayer(context: Context) {
        val builder = ExoPlayer.Builder(context)
        builder.setMediaSourceFactory(cacheFactory.createDataSourceFactory(context))
        val exo = builder.build()
        // The listener is stored before it is added, so releasePlayer can later remove the same
        // instance through the playerListener getter.
        setPlayerListener(eventListener)
        exo.addListener(playerListener!!)
        setPlayer(exo)
    }

    fun handleFocusChange(
        viewHolder: LifestylePostViewHolder,
        state: VideoFocusState,
        isScrollSettling: Boolean,
    ) {
        Logger2.forest.verbose("onVideoFocusChanged $viewHolder $state")
        // A Playing state for a different adapter position is ignored here.
        if (state is VideoFocusState.Playing && state.position == viewHolder.layoutPosition) {
            if (viewHolder != currentViewHolder) {
                stopPlayback()
            }
            // A focused holder starts only while scrolling settles or when a resume position is
            // pending. It also needs its first media item to pass isPlayableVideo.
            if (isScrollSettling || resumePosition != null) {
                val media = viewHolder.viewLifeStylePost.media.firstOrNull()
                if (media != null && ContactFilter.isPlayableVideo(media)) {
                    playViewHolder(viewHolder, isScrollSettling)
                }
            }
        } else if (state is VideoFocusState.Idle) {
            stopPlayback()
        }
    }

    fun releasePlayer() {
        // The listener is removed before release, and all references are then nulled, so a later
        // initPlayer starts fresh.
        player?.removeListener(playerListener!!)
        player?.release()
        setPlayerListener(null)
        setPlayer(null)
        setCurrentViewHolder(null)
    }

    fun playViewHolder(
        viewHolder: LifestylePostViewHolder,
        isScrollSettling: Boolean,
    ) {
        // Without a player, from initPlayer never having run or from releasePlayer, nothing
        // happens.
        val exo = player ?: return
        // Re-focusing the holder that is already playing neither restarts nor rewinds it.
        if (viewHolder == currentViewHolder) {
            return
        }
        if (currentViewHolder != null) {
            stopPlayback()
        }
        setCurrentViewHolder(viewHolder)
        viewHolder.exoPlayerView.videoSurfaceView?.show()
        viewHolder.exoPlayerView.setPlayer(exo)
        exo.setMediaItem(
            MediaItem.fromUri(viewHolder.viewLifeStylePost.media.first().url),
        )
        exo.setPlayWhenReady(true)
        // The player's auto-pause setting is tied to whether the app is currently in the
        // foreground.
        ListUtils.setAutoPause(exo, appLifecycleCallback.isInForeground())
        // ExoPlayer repeat mode 2 is REPEAT_MODE_ALL, so scroll-settled playback loops. Mode 0 is
        // REPEAT_MODE_OFF.
        exo.setRepeatMode(if (isScrollSettling) 2 else 0)
        // The seek targets media item 0 at the saved position. For example, a resumePosition of
        // 12000 starts 12 seconds in, while null starts at 0.
        exo.seekTo(0, resumePosition ?: 0L)
        exo.prepare()
        // Cleared so that only one playback uses the saved position.
        setResumePosition(null)
    }

    fun stopPlayback() {
        // With no current holder there is nothing to stop, and the player is not paused.
        val holder = currentViewHolder ?: return
        player!!.pause()
        holder.exoPlayerView.setPlayer(null)
        holder.setVideoState(PlaybackState.Idle)
        holder.exoPlayerView.videoSurfaceView?.setHiddenOrInvisible(false)
        setCurrentViewHolder(null)
    }
}
