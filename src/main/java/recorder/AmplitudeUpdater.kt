/*
 * Stores each reported amplitude on the session under its lock, then emits a Recording update
 * carrying the session path.
 */
package recorder

class AmplitudeUpdater(
  private val recorder: RecordingSession
) : Function1<Int, Unit> {
  override fun invoke(p1: Int) {
    synchronized(recorder) {
      recorder.amplitude = p1
    }
    recorder.subject.onNext(
      RecordingResult.Recording(recorder.path, recorder.amplitude)
    )
  }
}
