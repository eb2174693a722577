/*
 * A zip combiner that discards the Boolean and returns the second value.
 */
package app.action

internal object SelectFirstSecond : (Boolean, Any?) -> Any? {
    override fun invoke(t1: Boolean, t2: Any?): Any? = t2
}
