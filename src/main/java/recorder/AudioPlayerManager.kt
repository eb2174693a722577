package recorder

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper

/**
 * Plays the voice notes of the chat room, one at a time, shared by every audio row. [currentUri]
 * is the note loaded; rows follow [progressLazy] for its playing state and position, and
 * [progressSubject] for how much of it has loaded (percent).
 */
class AudioPlayerManager {

    enum class VideoState { PLAYING, PAUSED, END }

    /** A state of the note at [url]: times in seconds. */
    data class PlayerState(val url: Uri, val state: VideoState, val totalTime: Double, val progressTime: Double)

    var mediaPlayer: MediaPlayer? = null
        private set
    var currentUri: Uri? = null
        private set

    /** The note the user last asked for. */
    var path: Uri? = null

    val progressLazy = lazy { io.reactivex.subjects.PublishSubject.create<PlayerState>() }
    val progressSubject = lazy { io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(100) }

    private val handler = Handler(Looper.getMainLooper())
    private val ticker = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            if (player.isPlaying) {
                emit(VideoState.PLAYING)
                handler.postDelayed(this, 200L)
            }
        }
    }

    /** Stops any other note and plays [uri] from its start once it has loaded. */
    fun play(uri: Uri) = play(uri) { setDataSource(uri.toString()) }

    /** [play] for a note that [context]'s content resolver opens (a content or file uri). */
    fun play(context: Context, uri: Uri) = play(uri) { setDataSource(context, uri) }

    private fun play(uri: Uri, source: MediaPlayer.() -> Unit) {
        release()
        currentUri = uri
        progressSubject.value.onNext(0)
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            source()
            setOnBufferingUpdateListener { _, percent -> progressSubject.value.onNext(percent) }
            setOnPreparedListener {
                progressSubject.value.onNext(100)
                it.start()
                handler.post(ticker)
            }
            setOnCompletionListener {
                emit(VideoState.END)
                release()
            }
            prepareAsync()
        }
    }

    /** Goes on with [uri] where it was paused; plays it afresh when another note is loaded. */
    fun resume(uri: Uri) {
        val player = mediaPlayer
        if (uri != currentUri || player == null) return play(uri)
        player.start()
        handler.post(ticker)
    }

    fun pause(uri: Uri?) = pause(true, uri)

    /** Pauses [uri] when it is the note playing; [notify] tells the rows. */
    fun pause(notify: Boolean, uri: Uri?) {
        val player = mediaPlayer ?: return
        if (uri != currentUri || !player.isPlaying) return
        player.pause()
        handler.removeCallbacks(ticker)
        if (notify) emit(VideoState.PAUSED)
    }

    /** Stops and unloads [uri] when it is the note loaded. */
    fun stop(uri: Uri?) {
        if (uri != null && uri == currentUri) {
            emit(VideoState.END)
            release()
        }
    }

    private fun emit(state: VideoState) {
        val player = mediaPlayer ?: return
        val uri = currentUri ?: return
        progressLazy.value.onNext(PlayerState(uri, state, player.duration / 1000.0, player.currentPosition / 1000.0))
    }

    private fun release() {
        handler.removeCallbacks(ticker)
        mediaPlayer?.release()
        mediaPlayer = null
        currentUri = null
    }
}
