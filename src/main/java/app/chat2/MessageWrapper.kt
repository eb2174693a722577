/*
 * Wraps a ValidImageResult in a successful Kotlin Result, so this function never produces a
 * failure.
 */
package app.chat2

import app.model.ValidImageResult

class MessageWrapper : (ValidImageResult) -> Result<ValidImageResult> {
    override fun invoke(it: ValidImageResult): Result<ValidImageResult> {
        return Result.success(it)
    }

    companion object {
        val instance = MessageWrapper()
    }
}
