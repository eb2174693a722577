/*
 * Appends the received message to the captured list; ArrayList.add returns true.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.Message2

class ListAppender
constructor(private val list: ArrayList<Message2>) : Lambda<Boolean>(1), Function1<Message2, Boolean> {
    override fun invoke(it: Message2) = list.add(it)
}
