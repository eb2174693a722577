/*
 * True for any list with at least one element, false for an empty one.
 */
package app.chat2

/**
 * Non-empty list predicate
 */
object NonEmptyListPredicate : (List<Any?>) -> Boolean {
    override fun invoke(list: List<Any?>): Boolean {
        return list.isNotEmpty()
    }
}
