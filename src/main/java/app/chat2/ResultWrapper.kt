/*
 * Wraps each validated video result in a successful Kotlin Result, never a failure.
 */
package app.chat2

import app.model.ValidVideoResult

object ResultWrapper : (ValidVideoResult) -> Result<ValidVideoResult> {
    override fun invoke(it: ValidVideoResult) = Result.success(it)
}
