/*
 * Opens the country picker once a press reaches 10000 ms. The Ref holders keep the press's start
 * time and a shown flag between calls.
 */
package app.searchphone

import android.view.MotionEvent
import android.view.View
import id.co.velrotro.app.page.searchphone.view.SearchPhoneActivity
import kotlin.jvm.internal.Ref

class SearchPhoneTouchListener(private val isShown: Ref.BooleanRef, private val startTime: Ref.LongRef, private val activity: SearchPhoneActivity) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // MotionEvent actions: 0 down, 2 move, 1 up, 3 cancel.
        when (event.getAction()) {
            0 -> {
                startTime.element = System.currentTimeMillis()
            }
            // Only move events check the time, so the picker opens at the first move after 10000
            // ms.
            2 -> {
                // Setelah ditekan 10 detik, jalankan aksi sekali
                val elapsed = System.currentTimeMillis() - startTime.element
                if (!isShown.element && elapsed >= 10000) {
                    isShown.element = true
                    view.performHapticFeedback(4, 2)
                    activity.binding.searchPhoneCountryPicker.launchCountrySelectionDialog(null)
                }
            }
            // Up or cancel rearms the flag.
            1, 3 -> {
                isShown.element = false
            }
        }
        return true
    }
}
