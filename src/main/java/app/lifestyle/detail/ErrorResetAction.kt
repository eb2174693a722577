/*
 * On error, restores the stored comment count in the view model, then passes the error to
 * handleThrowable.
 */
package app.lifestyle.detail

internal class ErrorResetAction(
    private val state: Int,
    private val viewModel: LifeStylePostDetailViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.run {
            commentCount.value = state
            handleThrowable(e)
        }
    }
}
