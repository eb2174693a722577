/*
 * An error callback that hands each throwable to the view model's handleThrowable.
 */
package app.lifestyle.detail

class ShowErrorHandler(private val viewModel: LifeStylePostDetailViewModel) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
