/*
 * Passes every error it receives to the view model's handleThrowable.
 */
package point

class PointErrorHandler(private val viewModel: PointViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.handleThrowable(it)
    }

}
