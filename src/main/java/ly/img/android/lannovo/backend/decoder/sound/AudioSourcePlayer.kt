/*
 * Plays PCM audio from a ShortDataReader through a stereo 16-bit AudioTrack on a dedicated decoder
 * thread. Public calls such as play, pause, stop, the app lifecycle hooks and onMuteChange only
 * change shared flags, while the loop in audioDecoderRunnable reads those flags on each pass to
 * decide whether to write another buffer. Position comes either from the video preview time or
 * from a pending seekTime, and the current sample index advances by one buffer per write. play
 * must run before any audio is produced, because it is what creates and starts the decoder thread,
 * and stop closes that thread and releases the source.
 */
package ly.img.android.lannovo.backend.decoder.sound

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import arrays.fill
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ly.img.android.lannovo.backend.model.state.TrimSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.utils.CountedLazyReference
import ly.img.android.lannovo.utils.DecoderThread
import ly.img.android.lannovo.utils.PcmTimeUtils
import ly.img.android.lannovo.utils.PlaybackLoop
import ly.img.android.lannovo.utils.ShortDataReader
import app.shared.AppUtils
import playback.DecodeAndPlayFlag
import app.state.events.StateHandlerHolder

class AudioSourcePlayer(
  override var stateHandler: StateHandler,
  audioSource: ShortDataReader? = null,
  private val usePreviewTime: Boolean = false,
  private val listenToGlobalMuteState: Boolean = false
) : StateHandlerHolder {

  /**
   * The audio source that should be played. Setting it seeks to the start.
   */
  var audioSource: ShortDataReader? = audioSource
    set(value) {
      // Seeking to 0 leaves a pending seek that the decoder loop turns into a sample index on its
      // next pass, but only when usePreviewTime is false, because the preview branch is checked
      // first.
      field = value
      seekTime = 0
      updateShouldDecodeAndPlay()
    }

  /**
   * Lazy so the state models are looked up only on first use; isMuted below reads trimSettings
   * during construction, so stateHandler must already hold TrimSettings then.
   */
  private val trimSettings: TrimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }
  private val videoPlayState: VideoState by lazy { stateHandler.getStateModel(VideoState::class.java) }

  private var isMuted: Boolean = trimSettings.isMuted()
  private var appIsInForeground = true

  private val startLock = ReentrantLock(true)

  /**
   * -1 means no pending seek; any value of 0 or more is consumed once by the decoder loop and
   * reset to -1. Volatile because it is written on the caller's thread and read on the decoder
   * thread.
   */
  @Volatile private var seekTime = -1L

  /**
   * Whether the player is playing.
   *
   * `true` if it plays, `false` if it is paused.
   */
  var isPlaying: Boolean = false
    private set(value) {
      field = value
      updateShouldDecodeAndPlay()
    }

  var isStopped: Boolean = false

  private var doDecodeAndPlay =
    DecodeAndPlayFlag(value = !isMuted && appIsInForeground && isPlaying)

  /**
   * Notes app pause for pausing purposes of sound.
   */
  fun onAppPause() {
    appIsInForeground = false
    updateShouldDecodeAndPlay()
  }

  /**
   * Notes app resume for playing purposes of sound.
   */
  fun onAppResume() {
    appIsInForeground = true
    updateShouldDecodeAndPlay()
  }

  /**
   * Stops the playing when the app stops.
   */
  fun onAppStop() {
    stop()
  }

  /**
   * Updates from muting states, so the player can mute/unmute the sound
   */
  fun onMuteChange() {
    if (listenToGlobalMuteState) {
      isMuted = trimSettings.isMuted()
      updateShouldDecodeAndPlay()
    }
  }

  private fun updateShouldDecodeAndPlay() {
    // The decoder loop does not read this flag; it checks appIsInForeground, isMuted and isPlaying
    // directly.
    doDecodeAndPlay.set(value = !isMuted && appIsInForeground && isPlaying && audioSource != null)
  }

  /**
   * Pause the playing
   */
  fun pause() {
    isStopped = false
    isPlaying = false
  }

  /**
   * Start/Resume playing
   */
  fun play() {
    isStopped = false
    isPlaying = true

    // Reading value runs the constructor lambda of decoderThread, which builds and starts the
    // thread; the fair lock keeps concurrent play calls from racing on that.
    startLock.withLock { decoderThread.value }
  }

  /**
   * Stop the playing and the threads and release the audio source.
   */
  fun stop() {
    isPlaying = false
    isStopped = true
    decoderThread.close()

    // Because the source is released here, play after stop needs a new audioSource assigned before
    // it can produce sound.
    audioSource?.release()
  }


  /**
   * Unregister from the [StateHandler] and stop the playing, the threads and the audio source.
   */
  fun release() {
    // Unregisters first, so no state event reaches this player while it is being stopped.
    finalize()
    stop()
  }

  /**
   * Unregisters the player from the [StateHandler]
   */
  fun finalize() {
    stateHandler -= this@AudioSourcePlayer
  }

  private var currentIndex = 0L
  private var recentlyPlayedIndex = -1L
  private var lastPreviewTime = -1L

  /**
   * Returns the index to play next: the reader's result after a real read, or startIndex plus one
   * buffer of frames otherwise. On an exception it returns startIndex unchanged, so the caller can
   * retry the same position.
   */
  private fun playAudioAt(audioTrack: AudioTrack, startIndex: Long = Long.MAX_VALUE): Long {
    try {
      sourceSampleBuffer.fill()

      // Frames per write: with bufferSize 8820 bytes the buffer holds 4410 shorts, which gives
      // 2205 stereo frames, so nextIndex becomes startIndex + 2205.
      val playBufferLength = sourceSampleBuffer.size / CHANNEL_COUNT
      var nextIndex = startIndex + playBufferLength

      audioSource?.let {
        // The source is read only when the start differs from the last read. When the start
        // repeats, the buffer written below is the result of fill(), with no new read.
        if (lastPlayedIndex != startIndex) {
          nextIndex = it.readData(sourceSampleBuffer, startIndex, SAMPLE_RATE, CHANNEL_COUNT)
          lastPlayedIndex = startIndex
        }
      }

      audioTrack.write(sourceSampleBuffer, 0, sourceSampleBuffer.size)
      return nextIndex

    } catch (e: Exception) {
      e.printStackTrace()

      return startIndex
    }
  }

  /**
   * bufferSize is in bytes and each 16-bit sample is 2 bytes, so the array holds exactly one
   * AudioTrack minimum buffer.
   */
  private val sourceSampleBuffer = ShortArray(size = bufferSize / 2)
  private var lastPlayedIndex = -1L
  private val audioDecoderRunnable: (PlaybackLoop) -> Unit = { loop ->
    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO)
    val audioTrack = AudioTrack(
      AudioManager.STREAM_MUSIC,
      SAMPLE_RATE,
      AudioFormat.CHANNEL_OUT_STEREO,
      AudioFormat.ENCODING_PCM_16BIT,
      bufferSize,
      AudioTrack.MODE_STREAM
    )

    while (loop.isRunning) {

      // Audio is written only while in the foreground, unmuted, playing, and while the video state
      // does not block audio. Otherwise the pass only waits.
      if (appIsInForeground && !isMuted && isPlaying && !videoPlayState.isAudioBlocked) {

        var playIndex = currentIndex
        val time = PcmTimeUtils.indexToTime(playIndex, SAMPLE_RATE)

        when {
          usePreviewTime -> {
            val playerTime = videoPlayState.getPreviewTime()

            when {
              // An unchanged preview time means the video has not advanced, so the last read
              // position is reused. recentlyPlayedIndex then normally matches it and nothing new
              // is written.
              playerTime == lastPreviewTime -> playIndex = lastPlayedIndex
              // Resynchronises to the preview time only when the audio position drifts outside
              // plus or minus bufferTime; within that window the audio keeps its own running
              // index.
              time < playerTime - bufferTime || time > playerTime + bufferTime -> {
                playIndex = PcmTimeUtils.timeToIndex(videoPlayState.getPreviewTime(), SAMPLE_RATE)
              }
              else -> playIndex = currentIndex
            }
            lastPreviewTime = playerTime
          }

          seekTime >= 0 -> {
            playIndex = PcmTimeUtils.timeToIndex(seekTime, SAMPLE_RATE)
            seekTime = -1
          }
        }

        if (audioTrack.playState != AudioTrack.PLAYSTATE_PLAYING) {
          audioTrack.play()
        }

        // Do not play identical ranges twice
        if (recentlyPlayedIndex != playIndex) {
          currentIndex = playAudioAt(audioTrack, playIndex)
          // A failed play returns playIndex; it is not recorded, so the loop retries it.
          if (currentIndex != playIndex) recentlyPlayedIndex = playIndex
        }
      }

      // Sleeps for at most 1000 ms while the loop is idle, so the thread does not spin. isRunning
      // is checked again under the lock so a shutdown is not delayed by a full wait.
      synchronized(loop.lock) {
        if (loop.isRunning && loop.isIdle) {
          try {
            (loop.lock as java.lang.Object).wait(1000)
          } catch (ignored: InterruptedException) {
          }
        }
      }
    }

    audioTrack.flush()
    audioTrack.release()
  }

  /**
   * Holds the single decoder thread. The destructor stops the loop and force-stops the thread;
   * stop reaches it through close().
   */
  private var decoderThread = CountedLazyReference(
    constructor = {
      DecoderThread("AudioSourceMixPlayer decoder", audioDecoderRunnable).apply { start() }
    },
    destructor = {
      doDecodeAndPlay.set(true)
      it.loop.isRunning = false
      it.forceStop()
    }
  )

  init {
    // Registers this player with the state handler as soon as it is built; finalize and release
    // undo this.
    stateHandler += this
  }

  companion object {
    const val SAMPLE_RATE: Int = 44100
    const val CHANNEL_COUNT: Int = 2
    /**
     * Minimum AudioTrack buffer in bytes for 44100 Hz stereo 16-bit, shared by all instances.
     */
    private val bufferSize: Int = AudioTrack.getMinBufferSize(
      SAMPLE_RATE,
      AudioFormat.CHANNEL_OUT_STEREO,
      AudioFormat.ENCODING_PCM_16BIT
    )
    /**
     * Drift tolerance derived from the buffer size. For example, with 8820 bytes the quotient is
     * 8820 × 1,000,000 / 88,200 = 100,000, so bufferTime is 100,000,000.
     */
    private val bufferTime =
      AppUtils.roundToLong(bufferSize * 1_000_000.0 / (SAMPLE_RATE * 2)) * 1000L
  }
}
