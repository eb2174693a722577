/*
 * Forwards each boolean it is invoked with to updateMicIcon on the wrapped CallActivity.
 */
package app.call.ui

import id.co.velrotro.app.page.call.view.CallActivity

class CallSpeakerCallback(private val activity: CallActivity) :
    (Boolean) -> Unit {
    override fun invoke(isPhoneUsed: Boolean) {
        isPhoneUsed.apply {
            activity.updateMicIcon(isPhoneUsed)
        }
    }
}
