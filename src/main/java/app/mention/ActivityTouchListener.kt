/*
 * One touch listener serves three screens, and index selects the case. Index 0 casts the activity
 * to SelectMentionActivity, 1 casts it to NewGroupActivity, and any other value casts it to
 * ShareContactActivity. Each case passes the activity and the view to c2_2.z. The index must match
 * the activity's real type, or the cast throws ClassCastException.
 */
package app.mention

import android.view.MotionEvent
import android.view.View
import app.base.BaseActivity
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.page.main.lifestyle.selectmention.SelectMentionActivity
import id.co.velrotro.app.page.newchat.group.view.NewGroupActivity
import id.co.velrotro.app.page.sharecontact.ShareContactActivity

class ActivityTouchListener(val activity: BaseActivity, val index: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The returned Boolean tells the view whether the touch was consumed, and cases 0 and 1
        // return false.
        return when (index) {
            0 -> {
                val act = activity as SelectMentionActivity
                c2_2.z(act, v)
                v.performClick()
                false
            }
            1 -> {
                val act = activity as NewGroupActivity
                c2_2.z(act, v)
                false
            }
            else -> {
                val act = activity as ShareContactActivity
                c2_2.z(act, v)
                // The result of performClick is returned here, so the touch counts as consumed
                // whenever the view handled the click.
                v.performClick()
            }
        }
    }
}
