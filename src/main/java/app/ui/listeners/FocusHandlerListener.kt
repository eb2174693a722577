/*
 * Routes focus changes for four screens; kind picks the cast of target and the reaction. Only
 * kinds 1, 2 and 3 have their own branch. Kind 0 and every value above 3 fall into else, which
 * treats target as NewGroupActivity and passes on the focus flag.
 */
package app.ui.listeners

import android.view.View
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.forward.view.ForwardMessageActivity
import id.co.velrotro.app.page.main.setting.address.ProfileAddressActivity
import app.page.binding.focusIndicator
import id.co.velrotro.app.page.newchat.group.view.NewGroupActivity

// Shared focus listener; [kind] selects which target and action it serves.
class FocusHandlerListener(
    val kind: Int,
    val target: Any
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            1 -> {
                val t = target as ChatActivity
                // Only gaining focus acts here; losing focus leaves the panels as they are.
                if (hasFocus) {
                    t.setStickerPanelVisible(false)
                    t.setOthersPanelVisible(false)
                    c2_2.O(t, t.binding.messageInput)
                }
            }
            2 -> {
                val t = target as ForwardMessageActivity
                t.setIndicatorActive(hasFocus)
            }
            3 -> {
                val t = target as ProfileAddressActivity
                // The indicator takes the grape fruit circle while focused and the grey circle
                // otherwise.
                val bg = if (hasFocus) R.drawable.shape_circle_grape_fruit else R.drawable.shape_circle_grey03
                t.binding.focusIndicator.setBackgroundResource(bg)
                // The province, city and district items are told to drop focus on every change,
                // whether focus was gained or lost.
                t.binding.itemProvince.setFocus(false)
                t.binding.itemCity.setFocus(false)
                t.binding.itemDistrict.setFocus(false)
            }
            else -> {
                (target as NewGroupActivity).onSearchFocusChanged(hasFocus)
            }
        }
    }
}
