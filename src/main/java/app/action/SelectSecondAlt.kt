/*
 * A zip combiner that returns its second argument and ignores the Boolean first one.
 */
package app.action

internal object SelectSecondAlt : (Boolean, Any?) -> Any? {
    override fun invoke(t1: Boolean, t2: Any?): Any? {
        return t2
    }

}
