/*
 * Text observer showing the length against 1500, e.g. 12 characters as "12/1500", then recomputing
 * the post button.
 */
package app.lifestyle.wiring

import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

internal class CharCountObserver(private val activity: EditLifeStylePostActivity) :
    (String) -> Unit {
    override fun invoke(text: String) {
        activity.binding.textPostTextCount.text = "${text.length}/1500"
        activity.updatePostButton()
    }
}
