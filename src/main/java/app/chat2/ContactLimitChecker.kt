/*
 * True while the list holds fewer than 500 entries; 499 passes, 500 fails.
 */
package app.chat2

object ContactLimitChecker : (List<*>) -> Boolean {
    override fun invoke(exists: List<*>): Boolean = exists.size < 500
}
