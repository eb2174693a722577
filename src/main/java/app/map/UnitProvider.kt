/*
 * A singleton no-argument function that does nothing, for use wherever a () -> Unit is required.
 */
package app.map

object UnitProvider : () -> Unit {

    override fun invoke() {
    }
}
