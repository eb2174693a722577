package sticker.detail

import app.result.ActionResult
import app.result.isSuccessful

/**
 * Executes a callback only when operation completes successfully.
 */
class ConditionalCallback(
    private val onSuccess: () -> Unit
) : (ActionResult) -> Unit {

    /**
     * Failed results are dropped without any callback.
     */
    override fun invoke(result: ActionResult) {
        if (result.isSuccessful) {
            onSuccess()
        }
    }
}
