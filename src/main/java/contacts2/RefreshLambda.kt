/*
 * Reruns the screen's init and ignores the Boolean it receives.
 */
package contacts2

import id.co.velrotro.app.page.newchat.view.NewChatActivity

class RefreshLambda(private val activity: NewChatActivity) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        activity.init()
    }
}
