/*
 * Colors actionText from the theme, using the grapefruit attribute when given true and grey01 when
 * given false.
 */
package app.addmember

import app.action.getThemeColor
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.addmember.AddMemberActivity

class SelectedColorHandler(private val activity: AddMemberActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        val color = getThemeColor(activity, if (it) R.attr.grapefruit else R.attr.grey01)
        activity.binding.actionText.setTextColor(color)
    }
}
