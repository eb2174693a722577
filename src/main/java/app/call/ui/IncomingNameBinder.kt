/*
 * Puts the given name into the incoming call screen's first text view.
 */
package app.call.ui

import id.co.velrotro.app.page.call.view.IncomingCallActivity

class IncomingNameBinder(
    private val activity: IncomingCallActivity
): (String) -> Unit {
    override fun invoke(newName: String) {
        activity.binding.firstText.text = newName
    }
}
