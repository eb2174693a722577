/*
 * Opens the country selection dialog with a haptic tick after a ten-second press. The press start
 * time and a shown flag live in Refs shared with the caller. A down event records the time, move
 * events check the elapsed time, and up or cancel re-arms the flag.
 */
package app.register.handler

import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import kotlin.jvm.internal.Ref

/**
 * Handles long-press (hold) touch events for the register phone screen.
 * After 10 seconds of hold, triggers a haptic feedback and the country picker state reset.
 */
class HoldTouchListener(
    private val isShownRef: Ref.BooleanRef,
    private val startTimeRef: Ref.LongRef,
    private val activity: RegisterPhoneActivity
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startTimeRef.element = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isShownRef.element = false
            }

            MotionEvent.ACTION_MOVE -> {
                // The elapsed time is checked only when a move event arrives. For example, down at
                // 0 ms and a move at 10000 ms fires.
                val holdDuration = System.currentTimeMillis() - startTimeRef.element
                if (!isShownRef.element) {
                    when {
                        holdDuration >= 10000 -> {
                            // This is set before firing so later moves in the same press don't
                            // reopen the dialog.
                            isShownRef.element = true
                            view.performHapticFeedback(
                                HapticFeedbackConstants.CLOCK_TICK,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            )
                            val binding = activity.binding
                            binding.countryPicker.launchCountrySelectionDialog(null)
                        }
                    }
                }
            }
        }
        // Every event is consumed, whatever its action.
        return true
    }
}
