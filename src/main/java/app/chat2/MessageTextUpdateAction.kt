/*
 * Copies the referenced message with the emitted text; an empty ref makes !! throw.
 */
package app.chat2

import kotlin.jvm.internal.Ref
import app.model.Message2

internal class MessageTextUpdateAction(
    val messageRef: Ref.ObjectRef<Message2>
) : Function1<CharSequence, Message2> {
    override fun invoke(
        sequence: CharSequence
    ) = messageRef.element!!.copy(message = sequence.toString())

}
