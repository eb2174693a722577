/*
 * On each press-timer tick, turns recording on once the press has lasted over 1000 ms, unless
 * recording is already on.
 */
package app.camera2

class RecordingStopObserver(
    val vm: CaptureViewModel,
    val wasCanceled: Boolean
) : Function1<Long, Unit> {

    override fun invoke(p1: Long) {
        if (vm.pressDuration > 1000L) {
            val recording = vm.recording
            // The value must be non-null; the touch handler sets it to false before this timer
            // starts.
            if (!recording.value!! && !wasCanceled) {
                recording.postValue(true)
            }
        }
    }
}
