/*
 * Adds 100 ms to the press length on each 100 ms tick and ignores the tick count.
 */
package app.camera2

class ElapsedTickObserver(
    val vm: CaptureViewModel
) : Function1<Long, Unit> {

    override fun invoke(p1: Long) {
        vm.pressDuration += 100L
    }
}
