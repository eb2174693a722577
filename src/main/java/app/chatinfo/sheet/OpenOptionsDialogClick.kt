/*
 * Creates a new ChatInfoSheet on every tap and shows it through the activity's support fragment
 * manager, tagged with the sheet's simple class name.
 */
package app.chatinfo.sheet

import android.view.View
import id.co.velrotro.app.page.profile.view.UserProfileActivity

class OpenOptionsDialogClick(private val activity: UserProfileActivity) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val flag = ChatInfoSheet.defaultFlag
        val sheet = ChatInfoSheet()
        sheet.show(activity.supportFragmentManager, ChatInfoSheet::class.simpleName)
    }
}
