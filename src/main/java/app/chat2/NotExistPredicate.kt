/*
 * Returns the negated flag, boxed as Any: false becomes true.
 */
package app.chat2

object NotExistPredicate : (Boolean) -> Any {
    override fun invoke(exist: Boolean): Any {
        return !exist
    }
}
