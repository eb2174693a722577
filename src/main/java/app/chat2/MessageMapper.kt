/*
 * Wraps one message with ListUtils.wrap and returns the result.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import app.model.Message2
import util.ListUtils

object MessageMapper : Lambda<Any>(1), Function1<Message2, Any> {

    override fun invoke(it: Message2): Any = ListUtils.wrap(it)

}
