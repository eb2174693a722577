/*
 * Shows a video message in a list row as a first-frame thumbnail with a play icon and plays it
 * inline on demand. A debounced tap on play marks autoplay as pending and sets the video path. The
 * player's state stream then decides which of the thumbnail, play icon and progress bar are
 * visible, and it starts playback once the player reports Prepared while autoplay is pending. bind
 * sizes both views to the video's aspect ratio and loads the thumbnail, unbind stops playback, and
 * all subscriptions go into the CompositeDisposable supplied by the owner.
 */
package app.chat.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.action.debounceOneSecond
import app.action.setVisibleOrInvisible
import app.binding.VideoPlayerBinding2
import app.model.ValidResult
import app.model.ValidVideoResult
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding4.view.clicks
import id.co.velrotro.app.widget.PlaybackState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * compositeDisposable is used only in init, so its owner must dispose it to end this holder's
 * subscriptions.
 */
class VideoMessageViewHolder(
    val binding: VideoPlayerBinding2,
    compositeDisposable: CompositeDisposable
) : BaseThumbnailViewHolder(binding.root) {

    /**
     * Set by a play click and cleared once playback starts; while it is true, Prepared keeps the
     * thumbnail and play icon hidden because start follows in the same callback.
     */
    var autoPlayPending = false

    /**
     * Absolute path of the bound file, read by the play click, and null until bind receives a
     * video result.
     */
    var videoPath: String? = null

    init {
        // LATEST backpressure keeps only the newest state if the main thread falls behind, which
        // is enough because visibility depends only on the current state.
        binding.stateVideoView.stateSubject.toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy { playbackState ->
                binding.imageVideoFirstFrame.setVisibleOrInvisible(
                    playbackState == PlaybackState.Stopped || playbackState == PlaybackState.Loading ||
                            (playbackState == PlaybackState.Prepared && !autoPlayPending)
                )
                // E.g. Prepared with no pending autoplay shows both the thumbnail and the play
                // icon, and with autoplay pending both are hidden and start() runs below.
                binding.imagePlay.setVisibleOrInvisible(
                    playbackState == PlaybackState.Stopped || playbackState == PlaybackState.Paused ||
                            playbackState == PlaybackState.Completed ||
                            (playbackState == PlaybackState.Prepared && !autoPlayPending)
                )
                binding.progressBar.setVisibleOrInvisible(
                    playbackState == PlaybackState.Loading
                )
                // A pending play request starts the video once it is prepared
                if (playbackState == PlaybackState.Prepared && autoPlayPending) {
                    with(binding.stateVideoView) {
                        start()
                    }
                    // Cleared after starting so that a later Prepared state waits for another play
                    // click.
                    autoPlayPending = false
                }
            }
            .addTo(compositeDisposable)

        // The click only sets the path; playback begins later, when the state stream delivers
        // Prepared with the flag set.
        binding.imagePlay.clicks().debounceOneSecond()
            .subscribe {
                autoPlayPending = true
                binding.stateVideoView.setVideoPath(videoPath)
            }
            .addTo(compositeDisposable)

        // A tap on the video only pauses it; resuming goes through the play icon, which shows on
        // Paused and sets the path again.
        binding.stateVideoView.setOnClickListener {
            if (binding.stateVideoView.isPlaying) {
                binding.stateVideoView.pause()
            }
        }
    }

    override fun bind(data: ValidResult) {
        // Other result types return early and leave the previous path and thumbnail in place.
        if (data !is ValidVideoResult) {
            return
        }

        videoPath = data.file.absolutePath

        binding.imageVideoFirstFrame.run {
            // E.g. a 1920 by 1080 video gives the ratio "1920:1080", so ConstraintLayout derives
            // one side of the view from the other.
            val rawRatio = "${data.videoSize.width}:${data.videoSize.height}"
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = rawRatio
            }
            Glide.with(binding.root)
                .load(data.file.absoluteFile)
                .apply(RequestOptions().centerCrop())
                .into(this)
        }

        binding.stateVideoView.run {
            // The player gets the same ratio, so it fills the same area as the thumbnail it
            // covers.
            val rawRatio = "${data.videoSize.width}:${data.videoSize.height}"
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = rawRatio
            }
            clearFocus()
        }
    }

    /**
     * Stops any playback when the row is unbound, so a recycled row does not keep playing the old
     * video.
     */
    override fun unbind() {
        binding.stateVideoView.stopPlayback()
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
