/*
 * Ends either a recording session or a profile screen's loading, depending on which constructor
 * built it. For a session, it stops and releases the MediaRecorder, then emits Recorded or Failure
 * according to the recorded flag. It always clears the recorder reference, so a later run finds
 * null and emits nothing.
 */
package recorder

import app.profile2.SettingProfileViewModel
import io.reactivex.functions.Action

class RecordingRunnable private constructor(
  private val kind: Int,
  private val recorded: Boolean,
  private val target: Any
) : Action {
  constructor(
    target: RecordingSession,
    recorded: Boolean
  ) : this(0, recorded, target)

  internal constructor(
    target: SettingProfileViewModel
  ) : this(1, true, target)

  override fun run() {
    when (kind) {
      0 -> {
        val session = target as RecordingSession
        val recorder = session.recorder
        if (recorder != null) {
          runCatching {
            try {
              recorder.stop()
            } finally {
              recorder.release()
            }
          }.onSuccess {
            if (recorded) {
              session.subject.onNext(RecordingResult.Recorded(session.path, session.amplitude))
            } else {
              session.subject.onNext(RecordingResult.Failure(session.path, session.amplitude))
            }
          }.onFailure {
            session.subject.onNext(RecordingResult.Failure(session.path, session.amplitude))
          }
        }
        session.recorder = null
      }

      else -> {
        val vm = target as SettingProfileViewModel
        // The internal constructor always sets recorded to true, so this branch hides loading
        // every time.
        if (recorded) {
          vm.hideLoading()
        }
      }
    }
  }
}
