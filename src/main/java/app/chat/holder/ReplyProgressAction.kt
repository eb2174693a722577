/*
 * Retry action: invoking it asks the captured ChatCallback to retry sending the captured message.
 */
package app.chat.holder

import app.model.Message2
import id.co.velrotro.app.page.chat.view.ChatViewHost.ChatCallback

class ReplyProgressAction(val callback:ChatCallback,val message: Message2): kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        callback.retryMessage(message)
    }
}
