package listeners

import android.view.View
import id.co.velrotro.app.page.newchat.view.NewChatActivity

/** The back button of the new-chat screen (kind 14): it closes the search bar first, then the screen. */
class ClickListener(private val kind: Int, private val activity: NewChatActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}
