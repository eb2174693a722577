/*
 * Returns the first message of a list; an empty list makes first() throw NoSuchElementException.
 */
package media.compression

import app.model.Message2
import kotlin.jvm.internal.Lambda

object FirstItemLambda : Lambda<Message2>(1), (List<Message2>) -> Message2 {

    override fun invoke(it: List<Message2>): Message2 = it.first()
}
