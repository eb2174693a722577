/*
 * Shows the character count of the note text; for example, "hello" gives 5.
 */
package app.call.ui

import id.co.velrotro.app.page.call.view.CallQualityActivity

class NoteLengthListener(
    private val activity: CallQualityActivity
): (String) -> Unit {

    override fun invoke(it: String) {
        activity.binding.lengthText.text = it.length.toString()
    }
}
