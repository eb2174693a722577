/*
 * Forwards every stream error unchanged to the view model's handleThrowable.
 */
package app.lifestyle.detail

class PostLoadErrorLogger(private val viewModel: LifeStylePostDetailViewModel) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.handleThrowable(error)
    }
}
