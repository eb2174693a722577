/*
 * Returns the negation of the given flag, so true becomes false.
 */
package app.mapper

object NegateBooleanFunction : (Boolean) -> Boolean {
    override fun invoke(isOld: Boolean): Boolean {
        return !isOld
    }
}
