/*
 * Returns its Boolean input unchanged, for use where a function value is required.
 */
package app.chat2

object IdentityBoolean : (Boolean) -> Boolean {
    override fun invoke(bool: Boolean): Boolean = bool
}
