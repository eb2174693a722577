/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.selection

object UnitSupplier : () -> Unit {
    override fun invoke() {
    }
}
