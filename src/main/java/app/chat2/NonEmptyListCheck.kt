/*
 * Returns true only when the received list has at least one element.
 */
package app.chat2

object NonEmptyListCheck : Function1<List<Any?>, Boolean> {
    override fun invoke(it: List<Any?>): Boolean {
        return it.isNotEmpty()
    }
}
