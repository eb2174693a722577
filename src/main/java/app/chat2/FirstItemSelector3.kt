/*
 * Picks the first message; an empty list throws NoSuchElementException.
 */
package app.chat2

import app.model.Message2

object FirstItemSelector3 :
    Function1<List<Message2>, Message2> {
    override fun invoke(it: List<Message2>): Message2 {
        return it.first()
    }
}
