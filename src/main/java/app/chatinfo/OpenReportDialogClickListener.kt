/*
 * Shows a new ChatInfoSheet through the activity's fragment manager on each tap, tagged with its
 * simple class name.
 */
package app.chatinfo

import android.view.View
import app.chatinfo.sheet.ChatInfoSheet
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity

internal class OpenReportDialogClickListener(private val activity: OfficialAccountChatInfoActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        ChatInfoSheet().show(activity.supportFragmentManager, ChatInfoSheet::class.simpleName)
    }
}
