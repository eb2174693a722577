/*
 * Returns the value when non-null, else throws NullPointerException with message.toString().
 */
package checks

/** Argument checks (Preconditions). */
object Checks {
    fun <T : Any> checkNotNull(value: T?, message: Any): T =
        value ?: throw NullPointerException(message.toString())
}
