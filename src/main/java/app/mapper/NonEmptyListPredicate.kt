/*
 * Returns true for any list with at least one element, nulls included.
 */
package app.mapper

object NonEmptyListPredicate : (List<*>) -> Boolean {
    override operator fun invoke(it: List<*>): Boolean = it.isNotEmpty()
}
