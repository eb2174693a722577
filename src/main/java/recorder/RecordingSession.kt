/*
 * Holds the mutable state of one recording: the recorder, its output path, the latest amplitude, a
 * lazily created result stream and the subscriptions to dispose.
 */
package recorder

import android.media.MediaRecorder
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.CompositeDisposable

class RecordingSession {
  var recorder: MediaRecorder? = null
  var path: String = ""

  /**
   * Only the getter is synchronized, on the session instance; AmplitudeUpdater locks the same
   * object around its write.
   */
  @get:Synchronized
  var amplitude: Int = 0

  val subject: PublishSubject<RecordingResult> by lazy {
    PublishSubject.create<RecordingResult>()
  }

  val disposables = CompositeDisposable()
}
