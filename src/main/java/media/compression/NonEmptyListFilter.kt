/*
 * Keeps only non-empty lists, which drops the empty fallbacks left by failed lookups.
 */
package media.compression

object NonEmptyListFilter : Function1<List<*>, Boolean> {
    override fun invoke(list: List<*>): Boolean = list.isNotEmpty()
}
