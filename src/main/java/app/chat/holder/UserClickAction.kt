/*
 * View click handler that reports the captured contact's userId to ChatCallback.onUserClicked;
 * with a null contact the click is ignored.
 */
package app.chat.holder

import android.view.View
import app.model.Contact
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback
import kotlin.jvm.functions.Function1

class UserClickAction(val user: Contact?, val callback: ChatCallback): Function1<View, Unit> {
    override fun invoke(it: View) {
        if (user != null) {
            callback.onUserClicked(user.userId)
        }
    }
}
