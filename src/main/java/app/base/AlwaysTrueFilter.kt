/*
 * A predicate function that returns true for every argument, including null.
 */
package app.base

internal object AlwaysTrueFilter : Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean = true
}
