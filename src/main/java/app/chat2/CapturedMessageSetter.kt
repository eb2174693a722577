/*
 * Stores each received message, including null, into the shared ref so other code can read it
 * later.
 */
package app.chat2

import app.model.Message2
import kotlin.jvm.internal.Ref

class CapturedMessageSetter(private val messageRef: Ref.ObjectRef<Message2>) : (Message2?) -> Unit {

    override fun invoke(message: Message2?) {
        messageRef.element = message
    }
}
