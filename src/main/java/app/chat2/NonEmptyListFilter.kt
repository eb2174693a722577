/*
 * Predicate that passes only lists holding at least one element.
 */
package app.chat2

object NonEmptyListFilter : Function1<List<Any?>, Boolean> {
   override fun invoke(it: List<Any?>): Boolean = it.isNotEmpty()
}
