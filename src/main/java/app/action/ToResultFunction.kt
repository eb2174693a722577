/*
 * Wraps any non-null value in a successful Kotlin Result.
 */
package app.action

internal object ToResultFunction : (Any) -> Result<Any> {
    override fun invoke(it: Any): Result<Any> {
        return Result.success(it)
    }
}
