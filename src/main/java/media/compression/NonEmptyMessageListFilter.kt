/*
 * Returns true only when the message list has at least one element.
 */
package media.compression

import app.model.Message2

object NonEmptyMessageListFilter : Function1<List<Message2>, Boolean> {
    override fun invoke(list: List<Message2>): Boolean = list.isNotEmpty()
}
