/*
 * Publishes each remaining-time value. Once 500 ms or less remain, it requests a stop on every
 * later call.
 */
package app.camera2

class TimerObserver(
    val vm: CaptureViewModel
) : Function1<Long, Unit> {

    override fun invoke(remainingTimeMS: Long) {
        vm.remainingTime.postValue(remainingTimeMS)

        if (remainingTimeMS <= 500L) {
            vm.stopRecording.postValue(true)
        }
    }
}
