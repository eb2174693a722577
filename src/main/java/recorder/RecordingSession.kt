package recorder

import android.media.MediaRecorder

class RecordingSession {
  var recorder: MediaRecorder? = null
  var path: String = ""

  /**
   * The getter locks the session itself, the monitor AmplitudeUpdater holds while writing.
   */
  @get:Synchronized
  var amplitude: Int = 0

  val subject: cw.b_2<RecordingResult> by lazy {
    cw.b_2.create<RecordingResult>()
  }

  val disposables = gv.b_2()
}
