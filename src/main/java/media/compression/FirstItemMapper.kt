/*
 * Applies the given mapper to the list's first message; an empty list makes first() throw
 * NoSuchElementException.
 */
package media.compression

import app.chat.message.ImageContent
import app.model.Message2

class FirstItemMapper(val mapper: (Message2) -> dv.w_2<ImageContent>)
    : Function1<List<Message2>, dv.a0_2<ImageContent>> {
    override fun invoke(list: List<Message2>): dv.a0_2<ImageContent> = mapper(list.first())
}
