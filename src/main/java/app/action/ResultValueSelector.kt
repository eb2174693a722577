/*
 * A combiner for zipped singles that keeps the Result and ignores the flag.
 */
package app.action

internal object ResultValueSelector : (Result<Any?>, Boolean) -> Result<Any?> {
    override fun invoke(value: Result<Any?>, flag: Boolean): Result<Any?> {
        return value
    }
}
