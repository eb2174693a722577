/*
 * Routes a touch to per-screen handling chosen by the integer type. Most branches call c2_2.z with
 * the activity and view and let the touch continue. Type 2 instead decides whether the parent may
 * intercept touches while the comment field has focus. Each branch casts the activity to the class
 * it expects, so pairing a type with another activity throws ClassCastException on the first
 * touch.
 */
package app.action

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.page.group.addmember.AddMemberActivity
import id.co.velrotro.app.page.main.lifestyle.detail.LifeStylePostDetailActivity
import id.co.velrotro.app.page.receiveshared.ReceiveSharedActivity
import id.co.velrotro.app.page.searchchat.SearchChatActivity

class ActivityTouchListener(val activity: Activity, val type: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        when(type){
            0 -> {
                v.performClick()
                c2_2.z(activity,v)
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after this listener.
                return false
            }
            1 -> {
                val activity = activity as AddMemberActivity

                // The result of c2_2.z is discarded, and the branch returns whatever performClick
                // reports.
                return c2_2.z(activity, v).let {
                    v.performClick()
                }
            }
            2 -> {
                val activity = activity as LifeStylePostDetailActivity

                v.performClick()

                // While the input is focused, keep the parent from taking the touch stream
                if (activity.binding.editComment.hasFocus()) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action and MotionEvent.ACTION_MASK) {
                        // Only ACTION_SCROLL releases the parent and consumes the event; every
                        // other action keeps interception blocked and falls through to return
                        // false.
                        MotionEvent.ACTION_SCROLL -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return true
                        }
                    }
                }

                return false
            }
            3 -> {
                val activity = activity as ReceiveSharedActivity

                c2_2.z(activity, v)
                return false
            }
            else -> {
                val activity = activity as SearchChatActivity

                c2_2.z(activity, v)
                return false
            }

        }
    }
}
