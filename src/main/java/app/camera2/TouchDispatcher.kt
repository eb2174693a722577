/*
 * Handles touches for three screens chosen by kind: 0 is the capture button, 1 the share screen,
 * and any other value the contact search screen. On the capture button, press down resets the
 * press length and starts a 100 ms interval on the computation scheduler. That interval counts
 * held time and, past 1000 ms, turns recording on. Release or cancel stops the timers and picks
 * either a video stop or a photo from the press length. The other kinds pass the activity and view
 * to c2_2.z and return false.
 */
package app.camera2

import android.view.MotionEvent
import android.view.View
import app.base.BaseActivity
import app.callbacks2.ConsumerDispatch2 as ConsumerDispatchAlt
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureEvent
import id.co.velrotro.app.page.main.lifestyle.share.ShareDataActivity
import id.co.velrotro.app.page.searchcontact.db.SearchContactActivity
import java.util.concurrent.TimeUnit
import io.reactivex.internal.subscriptions.SubscriptionHelper

class TouchDispatcher(
    val activity: BaseActivity,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val captureActivity = activity as CameraCaptureActivity

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val vm = captureActivity.viewModel
                        // The cancel state is read once at press down and captured by the tick
                        // observer for the rest of the press.
                        val wasCanceled = captureActivity.captureMode == CameraCaptureEvent.CameraCaptureCancelled

                        vm.pressDuration = 0L
                        // This is set before the timer starts, because the tick observer reads
                        // this value with a non-null assertion.
                        vm.recording.value = false

                        // Counts the press in 100 ms ticks; a long press starts recording
                        val disposable =
                            Flowable.interval(100L, TimeUnit.MILLISECONDS)
                                .doOnNext(ConsumerDispatchAlt(26, ElapsedTickObserver(vm)))
                                .subscribeOn(Schedulers.computation())
                                .subscribe(ConsumerDispatchAlt(26, RecordingStopObserver(vm, wasCanceled)))

                        c2_2.g(disposable, vm.disposables)
                        vm.pressTimer = disposable as uv.c_2
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        val vm = captureActivity.viewModel
                        val wasCanceled = captureActivity.captureMode == CameraCaptureEvent.CameraCaptureCancelled

                        // Cancelling both handles stops the ticks, so no time is added and
                        // recording cannot start after release; a null handle is skipped.
                        vm.pressTimer?.let(SubscriptionHelper::cancel)
                        vm.recordTimer?.let(SubscriptionHelper::cancel)

                        // A 1500 ms press (15 ticks) stops the video; a press of 1000 ms or less,
                        // or any press while cancelled, takes a photo.
                        if (vm.pressDuration > 1000L && !wasCanceled) {
                            vm.stopRecording.value = true
                        } else {
                            vm.takePhoto.value = true
                        }
                    }
                }

                v.performClick()
                // Returning true consumes the gesture, so the later up and cancel events also
                // reach this listener.
                return true
            }

            1 -> {
                val shareActivity = activity as ShareDataActivity

                c2_2.z(shareActivity, v)

                v.performClick()
                // Returning false lets the view's own touch handling run as well.
                return false
            }

            else -> {
                val searchActivity = activity as SearchContactActivity

                v.performClick()

                c2_2.z(searchActivity, v)

                return false
            }
        }
    }
}
