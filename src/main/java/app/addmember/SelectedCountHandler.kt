/*
 * Writes the received number into titleText as plain text, e.g. 497 shows "497".
 */
package app.addmember

import id.co.velrotro.app.page.group.addmember.AddMemberActivity

class SelectedCountHandler(private val activity: AddMemberActivity) : (Int) -> Unit {
    override fun invoke(it: Int) {
        activity.binding.titleText.text = "$it"
    }
}
