/*
 * Passes each touch on a view to the chat screen, then fires that view's click and returns its
 * result.
 */
package contacts2

import android.view.MotionEvent
import android.view.View
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.page.newchat.view.NewChatActivity

class NewChatTouchListener(private val activity: NewChatActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        c2_2.z(activity, v!!)
        return v?.performClick()!!
    }
}
