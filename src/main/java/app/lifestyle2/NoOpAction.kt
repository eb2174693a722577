/*
 * Does nothing when invoked; one shared instance serves every caller.
 */
package app.lifestyle2

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
