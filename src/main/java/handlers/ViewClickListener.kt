package handlers

import android.view.View
import id.co.velrotro.app.page.newchat.view.NewChatActivity

/** The search button of the new-chat screen (kind 10): the search bar takes the action bar's place. */
class ViewClickListener(private val kind: Int, private val activity: NewChatActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.binding.contentLayout.visibility = View.GONE
        activity.binding.footerLayout.visibility = View.VISIBLE
        activity.binding.searchInput.requestFocus()
    }
}
