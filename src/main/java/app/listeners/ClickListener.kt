package app.listeners

import android.view.View
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.shared_media.SharedMediaActivity

/**
 * A click handler whose [kind] picks the screen that [target] must be: 2 closes the chat's
 * "processing" dialog from its cancel button, 16 leaves the shared-media screen from its toolbar.
 */
class ClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> (target as ChatActivity).confirmDialog?.dismiss()
            else -> (target as SharedMediaActivity).onBackPressed()
        }
    }
}
