/*
 * Singleton no-argument action whose invocation does nothing and returns Unit.
 */
package app.base

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
