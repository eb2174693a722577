/*
 * Predicate that keeps items not marked old by negating the flag.
 */
package app.mapper

object IsNotOldFilter : (Boolean) -> Boolean {
    override fun invoke(isOld: Boolean): Boolean = !isOld
}
